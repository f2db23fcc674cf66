/*
 * Copies each card field one-to-one into UpdateBillingDetailsRequestData, the same request type
 * the banking mapper builds.
 */
package billing.update

import com.cyvator.api.entities.request.UpdateBillingDetailsRequestData

fun UpdateBillingDetailsDto.toRequestData() = UpdateBillingDetailsRequestData(
    isDefault = isDefault,
    cardNumber = cardNumber,
    cardCcv = cardCcv,
    cardExpiryMonth = cardExpiryMonth,
    cardExpiryYear = cardExpiryYear,
    zipCode = zipCode,
    countryCode = countryCode
)
