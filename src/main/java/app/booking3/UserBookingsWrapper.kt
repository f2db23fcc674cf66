/*
 * Returns a copy of the response held at construction, with its bookings replaced by the given
 * list.
 */
package app.booking3

import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.UserBookingsResponse

class UserBookingsWrapper(private val res: UserBookingsResponse) : (
    List<Booking>
) -> UserBookingsResponse{
    override fun invoke(x: List<Booking>) = res.copy(bookings = x)
}
