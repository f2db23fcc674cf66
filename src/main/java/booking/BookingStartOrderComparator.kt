package booking

import com.cyvator.core.booking.entities.BookingDto

/**
 * Orders bookings by the instant of startsAt.
 */
class BookingStartOrderComparator : Comparator<BookingDto> {
    override fun compare(a: BookingDto, b: BookingDto): Int {
        return compareValues(a.startsAt.millis, b.startsAt.millis)
    }
}
