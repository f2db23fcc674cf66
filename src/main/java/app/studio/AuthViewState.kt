/*
 * Auth screen state: only a loading flag, which is false by default.
 */
package app.studio

data class AuthViewState(
    val isLoading: Boolean = false
) {
    override fun toString(): String = "ViewState(isLoading=$isLoading)"
}
