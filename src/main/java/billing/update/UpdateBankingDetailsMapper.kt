/*
 * Copies each banking field into UpdateBillingDetailsRequestData and renames accountTypeCode to
 * accountType; the card mapper builds the same request type from card fields.
 */
package billing.update

import com.cyvator.api.entities.request.UpdateBillingDetailsRequestData

fun UpdateBankingDetailsDto.toRequestData() = UpdateBillingDetailsRequestData(
    isDefault = isDefault,
    firstName = firstName,
    lastName = lastName,
    routingNumber = routingNumber,
    accountNumber = accountNumber,
    accountType = accountTypeCode,
    countryCode = countryCode,
)
