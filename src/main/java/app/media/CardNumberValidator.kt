/*
 * Checks card numbers with isValidCardNumber and defaults to the card-number error resource.
 */
package app.media

import com.cyvator.R

class CardNumberValidator(errorMessage: ValidationMessage = ValidationMessage.Res(R.string.errorCardNumber)) :
    Validator(errorMessage, CardNumberCheck) {
    private object CardNumberCheck : (String) -> Boolean {
        override fun invoke(cardNumber: String): Boolean {
            // Spaces are removed first, so "4111 1111" is checked as "41111111".
            return isValidCardNumber(cardNumber.replace(" ", ""))
        }
    }
}
