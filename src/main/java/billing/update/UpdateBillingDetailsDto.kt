/*
 * Card fields for a billing update; only isDefault can change after construction.
 */
package billing.update

data class UpdateBillingDetailsDto(
    var isDefault: Boolean,
    val cardNumber: String,
    val cardCcv: String,
    val cardExpiryMonth: String,
    val cardExpiryYear: String,
    val zipCode: String,
    val countryCode: String,
)
