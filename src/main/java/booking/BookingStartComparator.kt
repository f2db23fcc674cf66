package booking

import com.cyvator.core.booking.entities.BookingDto

/**
 * Orders bookings by h() of startsAt.
 */
class BookingStartComparator : Comparator<BookingDto> {
    override fun compare(a: BookingDto, b: BookingDto): Int {
        return compareValues(a.startsAt.h(), b.startsAt.h())
    }
}
