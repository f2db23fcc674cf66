/*
 * Handles a failed booking check for a schedule entry. It logs the error and stores its message in
 * state with a Reload action; there is no callback or navigation action.
 */
package app.booking4

import app.booking2.BookingAction
import app.core.utils.logErrorWithCause

internal class CheckBookingErrorHandler(
    private val scheduleEntryId: String,
    private val viewModel: BookingConfirmationViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logErrorWithCause(
            "BookingConfirmationViewModel",
            error,
            "Error checking booking for scheduleEntryId $scheduleEntryId"
        )
        val message = viewModel.errorHandler.getErrorMessage(error)
        // The message goes into state rather than into a ShowError action, and requestOngoing is
        // cleared in the same copy.
        viewModel.state =
            viewModel.state.copy(
                error = message,
                actionType = BookingAction.Reload,
                requestOngoing = false
            )
    }
}
