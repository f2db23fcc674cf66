/*
 * Holds a predicate, exposed as isValid, together with an error message read through
 * getErrorMessage.
 */
package app.media

open class Validator(private val errorMessage: ValidationMessage, val isValid: (String) -> Boolean) {
    fun getErrorMessage(): ValidationMessage {
        return this.errorMessage
    }
}
