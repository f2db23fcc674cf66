package geofence

import android.annotation.SuppressLint
import app.booking3.AuthService
import app.booking3.BookingRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.core.utils.logVerbose
import app.extensions3.isWeekendOrOffset
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.main.CommunicationBus
import app.main.UiEvent
import app.studio2.BookingStatus2
import com.cyvator.api.entities.BookingStatus
import com.cyvator.core.booking.entities.BookingDto
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * Fetches the user's upcoming bookings when location-related events arrive
 * and publishes them for the proximity checks of [StudioProximityNotifier].
 */
class BookingClassGeofenceScheduler(
    private val bookingService: BookingRepository,
    private val authService: AuthService,
    private val communicationBusProvider: CommunicationBus,
    private val schedulersProvider: SchedulersProvider
) : StudioProximityNotifier(communicationBusProvider, schedulersProvider) {

    companion object {
        private const val TAG = "BookingClassGeofenceScheduler"
    }

    /**
     * The subscription is never disposed, so it lives as long as this object; calling this twice
     * fetches twice per event.
     */
    @SuppressLint("CheckResult")
    fun scheduleGeofenceUpdates() {

        // Only retry, dismiss and a location-enabled change trigger a refetch, and only while the
        // selected studio keeps check-ins on and requires geolocation; a null studio blocks every
        // event.
        val stateChanges = communicationBusProvider.getResults()
            .filter {
                it is UiEvent.Retry ||

                        it is UiEvent.Dismissed ||

                        // Location setting has changed
                        (it is UiEvent.LocationSettingChange && it.isLocationEnabled)
            }
            .filter { (authService.getSelectedStudio()?.disableCheckins == false) && (authService.getSelectedStudio()?.requireGeolocation == true) }

            .debounce(2, TimeUnit.SECONDS)
            .observeOnObservable(schedulersProvider)

        // Each accepted event starts its own fetch, so overlapping fetches may publish out of
        // order and the last one to finish wins.
        stateChanges.subscribe {

            logVerbose(TAG, "Fetching upcoming user's bookings to calculate user's distance with the bookings' studios.")

            fetchUpcomingBookings()
                .observeOnSingle(schedulersProvider)
                .subscribe (
                    { publishBookings(it) },
                    { logErrorWithCause(TAG, it, "Error fetching and processing upcoming user bookings") }
                )
        }
    }

    private fun fetchUpcomingBookings(): Single<List<BookingDto>> {
        // Only BOOKED bookings are requested, then narrowed to those whose check-in window is open
        // or that are waitlisted and still have BOOKED status.
        return bookingService.loadBookings(listOf(BookingStatus.BOOKED), false).map {
            it.filter { booking ->
                (booking.startsAt.isCheckInOpen() || booking.startsAt.isWaitlisted()) &&
                    booking.status == BookingStatus2.BOOKED
            }
        }
    }
}

/**
 * The check-in window: the last 40 minutes before the class starts, as for a booking's check-in
 * state.
 */
private fun DateTime.isCheckInOpen(): Boolean = isWeekendOrOffset(40)

/**
 * The waitlist window: the last two hours before the class starts, the default waitlist cutoff,
 * within which a waitlisted booking may still turn into a booked one.
 */
private fun DateTime.isWaitlisted(): Boolean = isWeekendOrOffset(120)
