package app.media

import app.res.R

class FixedNineDigitValidator(errorMessage: ValidationMessage = ValidationMessage.Res(R.string.errorAccessCodeLength)) :
    LengthValidator(
        minLength = 9,
        maxLength = 9,
        errorMessage = errorMessage
    )
