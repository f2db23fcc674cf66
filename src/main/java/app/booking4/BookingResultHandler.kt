/*
 * Handles a booking result. It runs the completion callback and posts Opened, then picks how to
 * close: plain close for a waitlisted booking, otherwise close with result code 0 and the booking
 * as data.
 */
package app.booking4

import app.inject.NavigationAction
import app.main.UiEvent
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.response.Booking

internal class BookingResultHandler(
    private val onDone: () -> Unit,
    private val viewModel: BookingConfirmationViewModel,
) : (Booking) -> Unit {
    override fun invoke(booking: Booking) {
        onDone()
        viewModel.communicationBus.postResult(UiEvent.Opened)

        // A waitlisted booking returns no data to the caller.
        if (booking.status == BookingStatus.WAITLISTED) {
            viewModel.emitAction(NavigationAction.Close())
        } else {
            viewModel.emitAction(
                NavigationAction.CloseScreenWithResults(
                    0,
                    data = booking
                )
            )
        }
    }
}
