/*
 * Extracts the non-null Booking from a check-in response, overwriting its status and its schedule
 * entry's cancellable flag with the response's top-level values.
 */
package app.booking3

import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.BookingResponse

object CheckInClassMapper : Function1<BookingResponse, Booking> {
    override fun invoke(response: BookingResponse): Booking {
        val booking = response.booking
        return booking!!.copy(scheduleEntry = booking.scheduleEntry.copy(cancellable = response.cancellable), status = response.status)
    }
}
