/*
 * Immutable waiver screen state; defaults start loading and not registering, with empty waiver
 * text and no error or email.
 */
package app.studio

data class WaiverViewState(
    val isLoading: Boolean = true,
    val isRegistering: Boolean = false,
    val waiverText: String = "",
    val errorMessage: String? = null,
    val email: String? = null
) {
    // Printed under the name ViewState
    override fun toString(): String =
        "ViewState(isLoading=$isLoading, isRegistering=$isRegistering, waiverText=$waiverText, " +
            "errorMessage=$errorMessage, email=$email)"
}
