package app.media

import com.cyvator.R

/**
 * Accepts any code with at least one character, so whitespace alone passes; the enter-code error
 * resource is the default.
 */
class NonEmptyCodeValidator(errorMessage: ValidationMessage = ValidationMessage.Res(R.string.errorEnterCode)) :
    Validator(errorMessage, NonEmptyCodeCheck) {
    private object NonEmptyCodeCheck : (String) -> Boolean {
        override fun invoke(code: String): Boolean {
            return code.isNotEmpty()
        }
    }
}
