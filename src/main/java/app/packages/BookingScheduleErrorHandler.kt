/*
 * Hands each Throwable to logErrorWithCause with the PackagesViewModel tag and a fixed message.
 */
package app.packages

import app.core.utils.logErrorWithCause

/**
 * Error handler for booking-by-schedule flow.
 */
internal object BookingScheduleErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logErrorWithCause("PackagesViewModel", e, "Error getting booking by schedule id")
    }
}
