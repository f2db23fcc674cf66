/*
 * Checks only the length of a phone number, not its characters.
 */
package app.media

import com.cyvator.R

class PhoneValidator(errorMessage: ValidationMessage = ValidationMessage.Res(R.string.errorMobileNumber)) :
    Validator(errorMessage, PhoneLengthCheck) {
    private object PhoneLengthCheck : (String) -> Boolean {
        override fun invoke(phone: String): Boolean {
            val length: Int = phone.length
            // From 10 to 14 characters pass, so "0123456789" passes and a 15-character number
            // fails.
            return 10 <= length && length < 15
        }
    }
}
