package app.packages

import app.core.utils.logErrorWithCause

/**
 * Error handler for the booking request flow.
 */
internal object BookingRequestErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Only logs under the PackagesViewModel tag; the throwable is not rethrown, so callers see
        // no failure.
        logErrorWithCause("PackagesViewModel", e, "Error handling booking request")
    }
}
