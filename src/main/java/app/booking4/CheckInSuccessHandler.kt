/*
 * Receives the subscription handle at subscribe time and ignores it. When built with
 * showSessionsLoading, it sets isLoadingSessions on the Content state, so the state must be
 * Content then.
 */
package app.booking4

import app.booking2.ScheduleState
import io.reactivex.rxjava3.disposables.Disposable as SubscriptionHandle

internal class CheckInSuccessHandler(
    private val showSessionsLoading: Boolean,
    private val viewModel: InstructorDetailViewModel
) : (SubscriptionHandle) -> Unit {
    override fun invoke(ignored: SubscriptionHandle) {
        if (showSessionsLoading) {
            viewModel.state = (
                (viewModel.state as ScheduleState.Content).copy(isLoadingSessions = true)
            )
        }
    }
}
