/*
 * Logs a failure receiving booking updates under the booking module provider tag.
 */
package booking

import app.core.utils.logErrorWithCause

object BookingUpdatesErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        logErrorWithCause("BookingModuleProvider", it, "Error receiving booking updates")
    }
}
