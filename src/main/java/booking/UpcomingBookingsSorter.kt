/*
 * Keeps bookings that isWithinHours accepts for 24 hours of their start, sorted by start instant,
 * earliest first.
 */
package booking

import app.extensions3.isWithinHours
import com.cyvator.core.booking.entities.BookingDto

object UpcomingBookingsSorter : (List<BookingDto>) -> List<BookingDto> {
    override fun invoke(items: List<BookingDto>): List<BookingDto> {
        return items
            .filter { isWithinHours(it.startsAt, 24) }
            .sortedBy { it.startsAt.millis }
    }
}
