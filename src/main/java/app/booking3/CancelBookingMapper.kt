/*
 * Copies the response's top-level cancellable flag onto the schedule entry inside
 * classBookingInfo; a response without classBookingInfo comes back with the same values.
 */
package app.booking3

import com.cyvator.api.entities.response.BookingResponse

object CancelBookingMapper : Function1<BookingResponse, BookingResponse> {
    override fun invoke(response: BookingResponse): BookingResponse {
        val info =
            response.classBookingInfo
                ?.copy(scheduleEntry = response.classBookingInfo?.scheduleEntry?.copy(cancellable = response.cancellable)!!)
        return response.copy(classBookingInfo = info)
    }
}
