/*
 * Passes the bounds 5 and 17 to LengthValidator and defaults to the access-token error resource.
 */
package app.media

import com.cyvator.R

class LengthRangeValidator(errorMessage: ValidationMessage = ValidationMessage.Res(R.string.errorAccessToken)) :
    LengthValidator(
        minLength = 5,
        maxLength = 17,
        errorMessage = errorMessage
    )
