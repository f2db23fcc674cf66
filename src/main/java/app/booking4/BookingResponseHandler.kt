/*
 * Handles a successful booking response. It runs the completion callback and posts Opened. It
 * posts a BookingUpdate only when the response carries a booking, then always closes the screen.
 */
package app.booking4

import app.inject.NavigationAction
import app.main.UiEvent
import com.cyvator.api.entities.response.BookingResponse

internal class BookingResponseHandler(
    private val onDone: () -> Unit,
    private val viewModel: BookingConfirmationViewModel,
) : (BookingResponse) -> Unit {
    override fun invoke(response: BookingResponse) {
        onDone()
        viewModel.communicationBus.postResult(UiEvent.Opened)
        // A null booking skips only the update event.
        response.booking?.let {
            viewModel.communicationBus.postResult(UiEvent.BookingUpdate(it))
        }
        viewModel.emitAction(NavigationAction.Close())
    }
}
