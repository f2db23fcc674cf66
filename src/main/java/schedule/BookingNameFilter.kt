package schedule

import com.cyvator.core.booking.entities.BookingDto

/**
 * Filter to return only bookings matching the provided [bookingId].
 */
internal class BookingNameFilter(private val bookingId: String) : (BookingDto) -> Boolean {
    /**
     * Keeps only bookings whose id exactly equals the one given at construction.
     */
    override fun invoke(booking: BookingDto): Boolean = booking.bookingId == bookingId
}
