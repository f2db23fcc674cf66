/*
 * Handles a failed booking request by logging it, running the completion callback, showing a
 * retry-style error message and clearing the request-in-progress flag.
 */
package app.booking4

import app.core.utils.logErrorWithCause
import app.inject.NavigationAction

internal class BookingRequestErrorHandler(
    private val onDone: () -> Unit,
    private val viewModel: BookingConfirmationViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logErrorWithCause("BookingConfirmationViewModel", error, "Error handling booking request")
        onDone()
        val message = viewModel.errorHandler.getRetryErrorMessage(error, false)
        viewModel.emitAction(NavigationAction.ShowError(message))
        // The flag is reset last, after the error action has been emitted.
        viewModel.state = viewModel.state.copy(requestOngoing = false)
    }
}
