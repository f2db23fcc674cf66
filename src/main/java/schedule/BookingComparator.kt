package schedule

import com.cyvator.core.booking.entities.BookingDto

/**
 * Comparator for [BookingDto] items, based on [BookingDto.startsAt].
 */
class BookingComparator : Comparator<BookingDto> {
    /**
     * Orders bookings by start time, earliest first; compareValues sorts null start times first.
     */
    override fun compare(a: BookingDto, b: BookingDto): Int =
        compareValues(a.startsAt, b.startsAt)
}
