/*
 * Logs a failure while updating the selected filter under the schedule view model's tag, without
 * changing state.
 */
package app.booking.filters

import app.core.utils.logErrorWithCause

object UpdateFilterErrorHandler : (Throwable) -> Unit {
    private const val TAG = "ClassesScheduleViewModel"

    override fun invoke(throwable: Throwable) {
        logErrorWithCause(
            TAG,
            throwable,
            "Error updating selected filter"
        )
    }
}
