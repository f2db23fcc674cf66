package payment.billing

import com.cyvator.api.entities.response.PaymentSource
import com.cyvator.core.billing.detail.entities.BillingDetails

/**
 * Converts a [PaymentSource] from the API into a [BillingDetails] entity.
 */
fun PaymentSource.toBillingDetails(): BillingDetails = BillingDetails(
    cardType = this.cardType,
    cardDigits = this.cardDigits,
    fullName = "${this.firstName ?: ""} ${this.lastName ?: ""}",
    firstName = this.firstName,
    lastName = this.lastName,
    cardExpiry = "${this.cardExpMonth}/${this.cardExpYear}",
    zip = this.zip,
    countryCode = this.countryCode,
    accountNumber = this.accountNumber,
    accountType = this.accountType,
    type = this.type,
    isDefault = this.isDefault
)
