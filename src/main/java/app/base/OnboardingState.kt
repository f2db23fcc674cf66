package app.base

/**
 * The state of a routing screen: it holds nothing, since the screen only sends outcomes.
 */
class OnboardingState
