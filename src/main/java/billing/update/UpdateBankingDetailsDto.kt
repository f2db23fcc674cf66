/*
 * Bank-account fields for an update; only isDefault can change after construction.
 */
package billing.update

data class UpdateBankingDetailsDto(
    var isDefault: Boolean,
    val firstName: String,
    val lastName: String,
    val routingNumber: String,
    val accountNumber: String,
    val accountTypeCode: String,
    val countryCode: String,
)
