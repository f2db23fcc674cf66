package app.home

import app.core.utils.logErrorWithCause

/**
 * Logs review-loading failures and also prints the full stack trace.
 */
internal object ReviewsErrorHandler: (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logErrorWithCause(tag = "HomeViewModel", throwable = error, message = "Error loading reviews - Exception")
        error.printStackTrace()
    }
}
