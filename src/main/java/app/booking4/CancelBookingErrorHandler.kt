/*
 * Handles a failed cancellation. It logs the booking id, runs the completion callback and gets a
 * cancellation error response from the error provider, passing showRetry through. A
 * late-cancellation payload turns the state into a ForceCancel action for the same booking with no
 * error shown. Any other failure shows the response's alternate message.
 */
package app.booking4

import app.booking2.BookingAction
import app.core.utils.logErrorWithCause
import app.inject.NavigationAction

internal class CancelBookingErrorHandler(
    private val bookingId: String,
    private val onDone: () -> Unit,
    private val viewModel: BookingConfirmationViewModel,
    private val showRetry: Boolean,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logErrorWithCause(
            "BookingConfirmationViewModel",
            error,
            "Error cancelling booking request for booking id $bookingId"
        )
        onDone()
        val ticket = viewModel.errorHandler.getCancellationErrorResponse(
            error,
            showRetry
        )
        // Comparing with true treats a null payload or a null flag as not late, so those cases
        // show the error.
        if (ticket.payload?.isLateCancellation == true) {
            viewModel.state =
                viewModel.state.copy(
                    actionType = BookingAction.ForceCancel(bookingId),
                    requestOngoing = false
                )
        } else {
            viewModel.emitAction(NavigationAction.ShowError(ticket.altMessage))
            viewModel.state = viewModel.state.copy(requestOngoing = false)
        }
    }
}
