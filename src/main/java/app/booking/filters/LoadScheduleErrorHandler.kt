/*
 * Handles a failed schedule load for one date and writes the outcome into the view model's state.
 * It logs the failure, then clears whichever progress flag the request used: isRefreshing for a
 * refresh, otherwise isLoading, with the current filter count and the error message.
 */
package app.booking.filters

import app.core.utils.logErrorWithCause
import app.inject.NavigationAction
import org.joda.time.LocalDate

class LoadScheduleErrorHandler(
    private val date: LocalDate,
    private val refresh: Boolean,
    private val viewModel: ClassesScheduleViewModel,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logErrorWithCause(
            TAG,
            throwable,
            "Error loading schedule for date $date"
        )
        // A failed refresh reports the error; a failed load shows it in the screen state
        if (refresh) {
            viewModel.state = viewModel.state.copy(isRefreshing = false)
            // Only isRefreshing changes on this path, so the rest of the state is kept and the
            // message goes out as a navigation event.
            NavigationAction.ShowError(viewModel.errorHandler.getErrorMessage(throwable)).let { viewModel.postNavigation(it) }
        } else viewModel.state = viewModel.state.copy(
            isLoading = false,
            selectedFilters = viewModel.selectedFilterCount(),
            errorMessage = viewModel.errorHandler.getErrorMessage(throwable)
        )
    }

    companion object {
        private const val TAG = "ClassesScheduleViewModel"
    }
}
