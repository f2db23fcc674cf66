/*
 * Maps a user-bookings response to booking DTOs, listing group bookings before session bookings.
 * Each list is filtered by status, by start time and by club cancellation. The kept entries get
 * their studio from the response, looked up by location id.
 */
package app.booking3

import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.response.UserBookingsResponse
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.toGroupBookingDto
import com.cyvator.core.booking.entities.toPrivateBookingDto
import org.joda.time.DateTime

class UserBookingsMapper2(
    private val statuses: List<BookingStatus>?,
    private val forCanceled: Boolean
) : (UserBookingsResponse) -> List<BookingDto>{
    /**
     * The start-time filter compares against the clock at call time, so invoking this later on the
     * same response can return fewer entries.
     */
    override fun invoke(x: UserBookingsResponse): List<BookingDto> {
        // getValue throws when a kept booking's location id has no studio in the response.
        val studiosById = x.studios.associateBy { it.id }
        // Club-canceled entries are kept only when forCanceled is set
        val bookings = x.bookings.filter { statuses == null || it.status in statuses }
            .filter { it.scheduleEntry.startsAt.isEligible }
            .filter { forCanceled || it.status != BookingStatus.CLUB_CANCELED }
            .map { b ->
                b.copy(
                    scheduleEntry = b.scheduleEntry.copy(
                        location = studiosById.getValue(b.scheduleEntry.locationId)
                    )
                )
            }
        // Same rules as for group bookings, applied to bookingStatus and startsAt. For example,
        // with statuses null and forCanceled false, a future CLUB_CANCELED session is dropped,
        // while a future booking with another status is kept.
        val sessionBookings = x.sessionBookings.filter { statuses == null || it.bookingStatus in statuses }
            .filter { it.startsAt.isEligible }
            .filter { forCanceled || it.bookingStatus != BookingStatus.CLUB_CANCELED }
            .map { it.copy(location = studiosById.getValue(it.locationId)) }
        // Concatenation keeps the order: all group DTOs come first, then all private ones.
        return bookings.map { it.toGroupBookingDto() } +
            sessionBookings.map { it.toPrivateBookingDto() }
    }

    // Only classes still ahead can have reminders scheduled.
    private val DateTime.isEligible: Boolean get() = isAfterNow
}
