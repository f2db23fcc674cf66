/*
 * Logs a failure to save studio filters under the schedule view model's tag; nothing else happens.
 */
package app.booking.filters

import app.core.utils.logErrorWithCause

object SaveStudioFiltersErrorHandler : (Throwable) -> Unit {
    private const val TAG = "ClassesScheduleViewModel"

    override fun invoke(throwable: Throwable) {
        logErrorWithCause(
            TAG,
            throwable,
            "Error saving studio filters"
        )
    }
}
