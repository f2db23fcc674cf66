/*
 * Ignores the cached user bookings it is given and always returns the list fixed at construction.
 */
package app.booking3

import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.cache.UserBooking

class FixedBookingsProvider(
    private val bookings: List<BookingDto>
) : (List<UserBooking>) -> List<BookingDto> {
    override fun invoke(it: List<UserBooking>): List<BookingDto> {
        return bookings
    }
}
