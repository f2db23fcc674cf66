/*
 * Tracks gift-card entry: the typed text, request progress, whether it applied, and any error.
 */
package app.checkout

data class GiftCardState(
    val giftCard: String = "",
    val isLoading: Boolean = false,
    val isApplied: Boolean = false,
    val error: String? = null
)
