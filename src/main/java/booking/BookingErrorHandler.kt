package booking

import analytics.events.CheckInFailureEvent
import analytics.fromScheduleItem
import app.booking7.HomeViewEvent
import app.utils.logErrorWithCause
import com.cyvator.core.booking.entities.ScheduleItem

/**
 * Runs when check-in fails: logs it, tracks the failure, clears the loading flag and sends the
 * mapped error to the host.
 */
class BookingErrorHandler(private val item: ScheduleItem, private val provider: BookingModuleProvider) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
            logErrorWithCause("BookingModuleProvider", it, "Error at user check in into class ${item.classDetails.description}")

            provider.eventTracker.track(CheckInFailureEvent(fromScheduleItem(item.classDetails)))

            // Has no effect while the provider state is null.
            provider.state = provider.state?.copy(loadingSchedule = false)

            provider.host?.onEvent(HomeViewEvent.OnEventError(error = provider.errorHandler.handle(it)))
    }
}
