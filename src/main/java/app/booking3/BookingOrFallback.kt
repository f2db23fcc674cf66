/*
 * Returns the response's booking, or the booking given at construction when the response has none.
 */
package app.booking3

import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.BookingResponse

class BookingOrFallback(
    private val exBooking: Booking
) : (BookingResponse) -> Booking {
    override fun invoke(x: BookingResponse) =
        x.booking ?: exBooking
}
