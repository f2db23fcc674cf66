/*
 * Logs a failure to fetch favorite entities under the schedule view model's tag; nothing else
 * happens.
 */
package app.booking.filters

import app.core.utils.logErrorWithCause

object FavoriteEntitiesErrorHandler : (Throwable) -> Unit {
    private const val TAG = "ClassesScheduleViewModel"

    override fun invoke(throwable: Throwable) {
        logErrorWithCause(
            TAG,
            throwable,
            "Error fetching favorite entities"
        )
    }
}
