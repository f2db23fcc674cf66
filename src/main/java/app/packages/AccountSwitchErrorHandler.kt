package app.packages

import app.core.utils.logErrorWithCause

/**
 * Error handler for account switching updates.
 */
internal object AccountSwitchErrorHandler : (Throwable) -> Unit {
    /**
     * Only logs under the PackagesViewModel tag; the throwable is not rethrown, so callers see no
     * failure.
     */
    override fun invoke(e: Throwable) {
        logErrorWithCause("PackagesViewModel", e, "Error account switched updates")
    }
}
