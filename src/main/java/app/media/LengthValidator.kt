package app.media

/**
 * Accepts input whose length lies between minLength and maxLength, both inclusive.
 */
open class LengthValidator(
    minLength: Int,
    maxLength: Int = Int.MAX_VALUE,
    errorMessage: ValidationMessage
) : Validator(errorMessage, LengthRangeCheck(minLength, maxLength))
