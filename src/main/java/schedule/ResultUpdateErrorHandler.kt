/*
 * Error callback that logs failures in receiving result updates with the ScheduleViewModel tag.
 */
package schedule

import app.core.utils.logErrorWithCause

internal object ResultUpdateErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = logErrorWithCause("ScheduleViewModel", e, "Error receiving result updates")
}
