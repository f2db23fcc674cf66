package app.media

import com.cyvator.R

/**
 * Passes a minimum length of 6 to LengthValidator and defaults to the min-length error.
 */
class MinLengthValidator(errorMessage: ValidationMessage = ValidationMessage.Res(R.string.errorMinLength)) :
    LengthValidator(minLength = 6, errorMessage = errorMessage)
