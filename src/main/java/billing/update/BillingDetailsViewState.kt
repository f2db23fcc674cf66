package billing.update

/**
 * Holds the loading flag and optional email; toString prints both as ViewState.
 */
data class BillingDetailsViewState(
    val isLoading: Boolean = false,
    val email: String? = null
) {
    override fun toString() = "ViewState(isLoading=$isLoading, email=$email)"
}
