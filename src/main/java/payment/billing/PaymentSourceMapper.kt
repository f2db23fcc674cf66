package payment.billing

import com.cyvator.api.entities.response.PaymentSource
import com.cyvator.core.billing.detail.entities.BillingDetails

/**
 * Converts a [PaymentSource] from the API into a [BillingDetails] entity.
 */
fun PaymentSource.toBillingDetails(): BillingDetails = BillingDetails(
    cardType = this.cardType,
    cardNumber = this.cardDigits,
    name = "${this.firstName ?: ""} ${this.lastName ?: ""}",
    firstName = this.firstName,
    lastName = this.lastName,
    expiry = "${this.cardExpMonth}/${this.cardExpYear}",
    zipCode = this.zip,
    country = this.countryCode,
    accountNumber = this.accountNumber,
    accountType = this.accountType,
    type = this.type,
    isDefault = this.isDefault
)
