/*
 * Accepts codes of exactly six characters of any kind, so "abcdef" passes and "12345" fails; the
 * enter-code error is the default.
 */
package app.media

import com.cyvator.R

class SixDigitCodeValidator(errorMessage: ValidationMessage = ValidationMessage.Res(R.string.errorEnterCode)) :
    Validator(errorMessage, SixDigitCodeCheck) {
    private object SixDigitCodeCheck : (String) -> Boolean {
        override fun invoke(code: String): Boolean {
            return code.length == 6
        }
    }
}
