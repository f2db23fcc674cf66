/*
 * Error callback that logs favorite-class fetch failures with the ScheduleViewModel tag.
 */
package schedule

import app.core.utils.logErrorWithCause

internal object FavoriteFetchErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logErrorWithCause("ScheduleViewModel", error, "Error fetching favorite classes")
    }
}
