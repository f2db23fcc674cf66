/*
 * Password reset screen state: a loading flag and an optional error message, which is null when
 * there is none.
 */
package app.studio

data class PasswordResetViewState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null
) {
    override fun toString(): String = "ViewState(isLoading=$isLoading, errorMessage=$errorMessage)"
}
