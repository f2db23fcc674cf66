package app.booking.filters

import subscription.SubscriptionHandle

class SelectedFilterStateUpdater(
    private val reset: Boolean,
    private val viewModel: ClassesScheduleViewModel,
) : (SubscriptionHandle) -> Unit {
    /**
     * Only a reset sets isLoading; a non-reset update leaves the state unchanged.
     */
    override fun invoke(svh: SubscriptionHandle) {
        // Show the loading state as soon as a reset starts
        if (reset) {
            viewModel.state = viewModel.state.copy(isLoading = true)
        }
    }
}
