/*
 * Copies the response's studio into the schedule entry. That entry is taken from the class info
 * when it has one, otherwise from the booking. The shared entry is written into both the info and
 * the booking, and the booking also gets the response's room.
 */
package app.booking3

import com.cyvator.api.entities.response.BookingResponse

object BookingResponseMerger : (BookingResponse) -> BookingResponse {
    override fun invoke(x: BookingResponse): BookingResponse {
        // Prefer the class info's schedule entry, fall back to the booking's one
        val se = x.classBookingInfo?.scheduleEntry?.copy(
            location = x.studio
        ) ?: x.booking?.scheduleEntry?.copy(
            location = x.studio
        )
        val room = x.room
        // Whenever the info or the booking is present, se must be non-null, or the !! throws.
        val info = x.classBookingInfo?.copy(scheduleEntry = se!!)
        val booking = x.booking?.copy(
            scheduleEntry = se!!,
            room = room
        )
        return x.copy(
            booking = booking,
            classBookingInfo = info
        )
    }
}
