/*
 * Logs review loading errors under the HomeViewModel tag, then also prints the stack trace to
 * standard error.
 */
package app.home

import app.core.utils.logErrorWithCause

internal object ReviewsErrorHandler: (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logErrorWithCause(tag = "HomeViewModel", t = error, messagePrefix = "Error loading reviews - Exception")
        error.printStackTrace()
    }
}
