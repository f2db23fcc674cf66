package app.viewmodel.base

/**
 * The state of a screen on the generic base view model; such screens read nothing from it, they
 * only react to navigation actions.
 */
class BaseViewState
