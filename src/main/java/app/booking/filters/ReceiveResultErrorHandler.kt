/*
 * Logs a failure in the stream of result event updates under the schedule view model's tag, with
 * no state change.
 */
package app.booking.filters

import app.core.utils.logErrorWithCause

object ReceiveResultErrorHandler : (Throwable) -> Unit {
    private const val TAG = "ClassesScheduleViewModel"

    override fun invoke(throwable: Throwable) {
        logErrorWithCause(
            TAG,
            throwable,
            "Error receiving result event updates"
        )
    }
}
