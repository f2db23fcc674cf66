/*
 * Logs a failure getting or updating geofence positions under the booking module provider tag.
 */
package booking

import app.core.utils.logErrorWithCause

object GeofenceErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        logErrorWithCause("BookingModuleProvider", it, "Error getting and updating Geo-fence position updates")
    }
}
