package screen

/**
 * The state of a screen whose view model keeps none of its own (the web view): it carries no
 * values. Some screens name it ScreenState.
 */
class ScreenViewState

typealias ScreenState = ScreenViewState
