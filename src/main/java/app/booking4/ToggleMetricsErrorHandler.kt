/*
 * Handles a failed metrics toggle by logging the requested hideMetrics value, putting the opposite
 * value into state and showing an error message.
 */
package app.booking4

import app.core.utils.logErrorWithCause
import app.inject.NavigationAction

internal class ToggleMetricsErrorHandler(
    private val hideMetrics: Boolean,
    private val viewModel: BookingConfirmationViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logErrorWithCause(
            "BookingConfirmationViewModel",
            error,
            "Error toggling metrics with hideMetrics as $hideMetrics"
        )
        // Negating undoes the requested change. For example, a failed request to hide (true)
        // leaves hideMetrics false.
        viewModel.state = viewModel.state.copy(requestOngoing = false, hideMetrics = !hideMetrics)
        val message = viewModel.errorHandler.getErrorMessage(error)
        viewModel.emitAction(NavigationAction.ShowError(message))
    }
}
