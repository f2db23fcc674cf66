package app.performance

/**
 * UI state of the studio switch screen.
 */
data class AccountState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val hasAccount : Boolean = false
) {
    /**
     * All three flags start false, so the initial screen shows neither loading nor error.
     */
    override fun toString(): String =
        "ViewState(isLoading=$isLoading, isError=$isError, hasAccount=$hasAccount)"
}
