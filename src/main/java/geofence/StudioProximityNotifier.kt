/*
 * Combines the latest booking list handed in through publishBookings with the latest user location
 * from the bus. On each new pair, it works out which bookings count as nearby and posts ENTER
 * transitions for them. It posts EXIT transitions for tracked bookings that are no longer nearby.
 * Nothing is emitted until both a booking list and a location have arrived. trackedBookingIds
 * carries state from one emission to the next and is read and updated inside the combined stream's
 * map.
 */
package geofence

import android.annotation.SuppressLint
import android.location.Location
import app.booking2.Direction
import app.core.utils.SchedulersProvider
import app.core.utils.logDebug
import app.core.utils.logErrorWithCause
import app.extensions3.Zip2Function
import app.extensions3.isWeekendOrOffset
import app.extensions3.observeOnObservable
import app.main.CommunicationBus
import app.main.UiEvent
import com.cyvator.core.booking.entities.BookingDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * A service that keeps the user's scheduled upcoming bookings location and proximity
 * in a background map and publishes a [UiEvent.GeofencesTriggered] events whenever
 * user's proximity with bookings' locations change.
 */

@SuppressLint("CheckResult")
open class StudioProximityNotifier(
    private val communicationBusProvider: CommunicationBus,
    schedulersProvider: SchedulersProvider
) {

    companion object {
        private const val TAG = "StudioProximityNotifier"

        // 0.1 miles in meters
        private const val DISTANCE_METERS = 160.9344f
    }

    /**
     * Holds the last published list, so each new location is checked against the most recent
     * bookings even if they arrived much earlier.
     */
    private val bookingsSubject = BehaviorSubject.create<List<BookingDto>>()
    /**
     * IDs of bookings reported as nearby. Only these can later produce an EXIT.
     */
    private val trackedBookingIds = mutableSetOf<String>()

    /**
     * Locations are de-duplicated by equality and then debounced, so a burst of updates arriving
     * within 2 ms yields only the last one.
     */
    private val proximityStream = communicationBusProvider.getResults()
        .filter { it is UiEvent.UserLocationChange }
        .map { it as UiEvent.UserLocationChange }
        .map { it.location }
        .distinctUntilChanged()
        .debounce(2, TimeUnit.MILLISECONDS)

    protected fun publishBookings(bookings: List<BookingDto>) {
        bookingsSubject.onNext(bookings)
    }

    init {
        Observable.combineLatest(
            bookingsSubject,
            proximityStream,
            Zip2Function()
        ).map { data ->

            // List of bookings geographically close to the user
            val currentUserNearbyBookings = filterBookingsInRange(data)

            // List of bookings ids registered by this service in the previous iteration but not anymore
            val exitedProximityBookingsByRangeMiss = findMatchedBookingIds(
                data.first,
                currentUserNearbyBookings
            )

            // update the book ids currently registered by the service
            updateTrackedIdsInternal(currentUserNearbyBookings, exitedProximityBookingsByRangeMiss)

            // Every nearby booking is reported as ENTER on each emission, not only the newly
            // arrived ones. For example, with tracked {A}, bookings A and B, and only B nearby,
            // this gives ENTER {B} and EXIT {A}, and tracked becomes {B}.
            Pair(currentUserNearbyBookings.map { it.clubreadyId }, exitedProximityBookingsByRangeMiss)
        }.map { bookingsIds ->
            // map each set of bookings to their transition type
            Pair(
                bookingsIds.first.associateWith { Direction.ENTER },
                bookingsIds.second.associateWith { Direction.EXIT }
            )
        }.observeOnObservable(schedulersProvider)
            .subscribe (
                { directionChange ->
                    if (directionChange.first.isNotEmpty()) {
                        // Enter and exit maps are posted as two separate events, and an empty map
                        // posts nothing.
                        communicationBusProvider.postResult(UiEvent.GeofencesTriggered(directionChange.first))
                    }

                    if (directionChange.second.isNotEmpty()) {
                        communicationBusProvider.postResult(UiEvent.GeofencesTriggered(directionChange.second))
                    }

                    logDebug(TAG, "updated ${directionChange.first.size + directionChange.second.size} geofences transitions")
                },
                { logErrorWithCause(TAG, it, "Error receiving location and bookings proximity updates") }
            )
    }

    /**
     * A booking counts as nearby when four things hold: it passes the 40-minute time check,
     * check-ins are not disabled, its schedule entry's location type is "physical" or absent, and
     * it is within DISTANCE_METERS of the studio. The distance test is skipped when the studio
     * does not require geolocation.
     */
    private fun filterBookingsInRange(data: Pair<List<BookingDto>, Location>): List<BookingDto> {
        return data.first.filter {
            val isWithinDays = it.startsAt.isWeekendOrOffset(40)
            val studioLocation = Location("").apply {
                latitude = it.location.latitude
                longitude = it.location.longitude
            }
            // the distance only matters when the studio requires geolocation for check-ins
            val isInMilesRange = !it.location.requireGeolocation ||
                    data.second.distanceTo(studioLocation) <= DISTANCE_METERS
            isInMilesRange && !it.location.disableCheckins &&
                    (it.scheduleEntry.locationType?.let { type -> type == "physical" } ?: true) &&
                    isWithinDays
        }
    }

    /**
     * removeAll compares whole BookingDto objects. What remains and is tracked are the exits. A
     * tracked ID whose booking is no longer in the list at all yields no EXIT and stays tracked.
     */
    private fun findMatchedBookingIds(bookings: List<BookingDto>, nearby: List<BookingDto>): List<String> {
        val exitedProximityBookingsByRangeMiss = bookings.toMutableList().apply {
            removeAll(nearby)
        }.filter {
            trackedBookingIds.contains(it.clubreadyId)
        }.map { it.clubreadyId }
        return exitedProximityBookingsByRangeMiss
    }

    /**
     * Exited IDs are dropped first, then the current nearby IDs are added, so the set ends up
     * holding exactly the tracked IDs that have not exited, plus everything currently in range.
     */
    private fun updateTrackedIdsInternal(bookings: List<BookingDto>, exitedIds: List<String>) {
        trackedBookingIds.removeAll(exitedIds)
        bookings.forEach {
            trackedBookingIds.add(it.clubreadyId)
        }
    }
}
