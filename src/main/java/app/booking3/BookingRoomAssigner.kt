/*
 * Builds a booking from a response. It sets the schedule entry's location to the response's studio
 * and the room to the one fixed at construction.
 */
package app.booking3

import com.cyvator.api.entities.Room
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.BookingResponse

class BookingRoomAssigner(private val room: Room?) : (BookingResponse) -> Booking {
    override fun invoke(x: BookingResponse): Booking {

        // The response must carry a booking; the !! throws when it is null.
        val booking = x.booking!!
        val se = booking.scheduleEntry.copy(
            location = x.studio
        )

        return booking.copy(
            scheduleEntry = se,
            room = room
        )
    }
}
