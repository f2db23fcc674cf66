/*
 * Passes 9 as both minLength and maxLength to LengthValidator, with the access-code-length error
 * as the default.
 */
package app.media

import com.cyvator.R

class FixedNineDigitValidator(errorMessage: ValidationMessage = ValidationMessage.Res(R.string.errorAccessCodeLength)) :
    LengthValidator(
        minLength = 9,
        maxLength = 9,
        errorMessage = errorMessage
    )
