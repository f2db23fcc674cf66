/*
 * Enumerates what the checkout screen can ask of its presenter, from terms and codes to package
 * loading, retry and dismissal.
 */
package app.checkout

sealed class CheckoutIntent {

    data class AcceptTerms(val accepted: Boolean) : CheckoutIntent()

    object ConfirmPurchase : CheckoutIntent()

    object CancelPurchase : CheckoutIntent()

    data class ApplyGiftCard(val giftCard: String) : CheckoutIntent()

    data class ApplyPromoCode(val promoCode: String) : CheckoutIntent()

    /**
     * A plain class, not a data class, so two instances with the same message compare unequal.
     */
    class ShowExpiryCardError(val expiryCardErrorMessage: String) : CheckoutIntent()

    data class FetchPackage(val packageId: String) : CheckoutIntent()

    object RetryLoad : CheckoutIntent()

    object Dismiss : CheckoutIntent()
}
