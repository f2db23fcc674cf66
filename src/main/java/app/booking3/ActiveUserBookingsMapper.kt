/*
 * Turns a user-bookings response into one list of booking DTOs: group bookings first, then session
 * bookings. Both lists are filtered by status the same way. Each entry then gets its studio, found
 * by its location id.
 */
package app.booking3

import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.response.UserBookingsResponse
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.toGroupBookingDto
import com.cyvator.core.booking.entities.toPrivateBookingDto

class ActiveUserBookingsMapper(private val statuses: List<BookingStatus>?) : (UserBookingsResponse) -> List<BookingDto> {
    override fun invoke(x: UserBookingsResponse): List<BookingDto> {
        val studiosById = x.studios.associateBy { it.id }
        // A null statuses list keeps every status, and an empty list keeps none. CLUB_CANCELED is
        // dropped even when statuses names it. getValue throws if a location id has no studio in
        // the response.
        val bookings = x.bookings.filter { statuses == null || it.status in statuses }
            .filter { it.status != BookingStatus.CLUB_CANCELED }
            .map { b ->
                b.copy(
                    scheduleEntry = b.scheduleEntry.copy(
                        location = studiosById.getValue(b.scheduleEntry.locationId)
                    )
                )
            }
        val sessionBookings = x.sessionBookings.filter { statuses == null || it.bookingStatus in statuses }
            .filter { it.bookingStatus != BookingStatus.CLUB_CANCELED }
            .map { it.copy(location = studiosById.getValue(it.locationId)) }
        return bookings.map { it.toGroupBookingDto() } +
            sessionBookings.map { it.toPrivateBookingDto() }
    }
}
