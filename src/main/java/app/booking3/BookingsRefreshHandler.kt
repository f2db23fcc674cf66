/*
 * Runs after bookings are loaded, ignoring the list itself. It only posts a Retry event on the
 * repository's bus.
 */
package app.booking3

import app.main.UiEvent
import com.cyvator.core.booking.entities.BookingDto

class BookingsRefreshHandler(
    private val retry: Boolean,
    private val bookingRepository: BookingRepository
) : (List<BookingDto>) -> Unit {
    override fun invoke(bookings: List<BookingDto>) {
        // When retry is false, nothing is posted and the call has no effect.
        if (retry)
            bookingRepository.communicationBusProvider.postResult(UiEvent.Retry)
    }
}
