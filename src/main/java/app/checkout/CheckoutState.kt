/*
 * Holds the checkout screen's whole state as one immutable value, with promo-code and gift-card
 * entry kept in their own sub-states.
 */
package app.checkout

import com.cyvator.api.entities.response.GiftCardResponse
import com.cyvator.api.entities.response.PackageDetailsResponse
import com.cyvator.core.billing.detail.entities.BillingDetails

data class CheckoutState(
    val isLoading: Boolean = true,
    val isProcessing: Boolean = false,
    val hasAcceptedTerms: Boolean = false,
    val error: String? = null,
    val packageDetails: PackageDetailsResponse? = null,
    val paymentSource: BillingDetails? = null,
    val promoCode: PromoCodeState = PromoCodeState(),
    val giftCardEnabled: Boolean = true,
    val giftCard: GiftCardState = GiftCardState(),
    val giftCardDetails: GiftCardResponse? = null,
    val email: String? = null
) {
    /**
     * Hand-written so the text is labelled ViewState instead of CheckoutState; every field is
     * still listed.
     */
    override fun toString(): String =
        "ViewState(isLoading=$isLoading, isProcessing=$isProcessing, hasAcceptedTerms=$hasAcceptedTerms, " +
            "error=$error, packageDetails=$packageDetails, paymentSource=$paymentSource, promoCode=$promoCode, " +
            "giftCardEnabled=$giftCardEnabled, giftCard=$giftCard, giftCardDetails=$giftCardDetails, email=$email)"
}
