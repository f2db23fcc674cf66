package app.performance

/**
 * The logout sheet's view state: the sheet shows nothing that changes, so it holds no fields.
 * The sheet's fragment names it LogoutState.
 */
class BookingsState

typealias LogoutState = BookingsState
