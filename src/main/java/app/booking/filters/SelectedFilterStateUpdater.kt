package app.booking.filters

import io.reactivex.rxjava3.disposables.Disposable

class SelectedFilterStateUpdater(
    private val reset: Boolean,
    private val viewModel: ClassesScheduleViewModel,
) : (Disposable) -> Unit {
    /**
     * Only a reset sets isLoading; a non-reset update leaves the state unchanged.
     */
    override fun invoke(svh: Disposable) {
        // Show the loading state as soon as a reset starts
        if (reset) {
            viewModel.state = viewModel.state.copy(isLoading = true)
        }
    }
}
