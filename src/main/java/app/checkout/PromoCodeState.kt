/*
 * Tracks promo-code entry: the typed text, request progress, whether it applied, and any error.
 */
package app.checkout

data class PromoCodeState(
    val promoCode: String = "",
    val isLoading: Boolean = false,
    val isApplied: Boolean = false,
    val error: String? = null
)
