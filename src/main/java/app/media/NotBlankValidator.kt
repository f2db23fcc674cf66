package app.media

import com.cyvator.R

/**
 * Rejects empty text and text made only of whitespace, such as "   ", and defaults to the
 * not-blank error resource.
 */
class NotBlankValidator(errorMessage: ValidationMessage = ValidationMessage.Res(R.string.errorNotBlank)) :
    Validator(errorMessage, NotBlankCheck) {
    private object NotBlankCheck : (String) -> Boolean {
        override fun invoke(text: String): Boolean {
            return !text.isBlank()
        }
    }
}
