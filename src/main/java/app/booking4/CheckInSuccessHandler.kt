package app.booking4

import com.cyvator.core.booking.InstructorDetailContract
import subscriptions.SubscriptionHandle

internal class CheckInSuccessHandler(
    private val showSessionsLoading: Boolean,
    private val viewModel: InstructorDetailViewModel
) : (SubscriptionHandle) -> Unit {
    /**
     * The handle is unused. Only the sessions-loading flag is set, and only when requested.
     */
    override fun invoke(ignored: SubscriptionHandle) {
        if (showSessionsLoading) {
            // The cast throws if the state is not Content.
            viewModel.setState(
                (viewModel.state as InstructorDetailContract.ViewState.Content).copy(isLoadingSessions = true)
            )
        }
    }
}
