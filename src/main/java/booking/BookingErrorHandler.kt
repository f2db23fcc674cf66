/*
 * Handles a failed class check-in. It logs the error with the class description and records a
 * check-in failure analytics event. It then clears the check-in-in-progress flag on the provider's
 * state and sends the host a check-in error titled by the provider's error handler.
 */
package booking

import analytics.events.CheckInFailureEvent
import analytics.events.fromClassDetail
import app.booking7.ScheduleOutcome
import app.core.utils.logErrorWithCause
import com.cyvator.core.booking.entities.ScheduleItem

class BookingErrorHandler(private val item: ScheduleItem, private val provider: BookingModuleProvider) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
            logErrorWithCause("BookingModuleProvider", it, "Error at user check in into class ${item.classDetails.description}")

            provider.eventTracker.logEvent(CheckInFailureEvent(item.classDetails.fromClassDetail()))

            provider.setState(provider.state?.copy(isCheckinInProgress = false))

            provider.host?.onCreditsChanged(ScheduleOutcome.CheckInError(provider.errorHandler.getErrorTitle(it)))
    }
}
