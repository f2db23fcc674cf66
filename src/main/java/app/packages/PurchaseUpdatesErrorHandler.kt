/*
 * Hands each Throwable to logErrorWithCause under the PackagesViewModel tag with a fixed
 * purchase-updates message.
 */
package app.packages

import app.core.utils.logErrorWithCause

/**
 * Error handler for purchased updates.
 */
internal object PurchaseUpdatesErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logErrorWithCause("PackagesViewModel", e, "Error purchased updates")
    }
}
