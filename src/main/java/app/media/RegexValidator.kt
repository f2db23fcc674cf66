/*
 * Wraps a pattern in a Validator check that rejects empty input. Any other input must match the
 * whole pattern, with one optional RegexOption.
 */
package app.media

open class RegexValidator(
    errorMessage: ValidationMessage,
    regex: String,
    options: RegexOption? = null
) : Validator(errorMessage, RegexCheck(options, regex)) {
    private class RegexCheck(private val options: RegexOption?, private val regex: String) : (String) -> Boolean {
        override fun invoke(it: String): Boolean {
            // The Regex is compiled on every call, and empty input returns false before any
            // compiling.
            return it.isNotEmpty() && if (options != null) {
                Regex(regex, options)
            } else {
                Regex(regex)
            }.matches(it)
        }
    }
}
