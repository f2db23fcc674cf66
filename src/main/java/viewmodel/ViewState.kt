/*
 * Screen state with loading and referral flags, both false by default, so ViewState() is the
 * starting state.
 */
package viewmodel

data class ViewState(
    val isLoading: Boolean = false,
    val isReferral: Boolean = false
)
