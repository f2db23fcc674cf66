/*
 * Loads the rewards dashboard at construction and on Refresh, then copies the featured, earned and
 * upcoming rewards from the response data into state. A failure clears the loading flag, is logged
 * and is shown as a message from the error handler. Choosing a reward navigates to its detail.
 */
package app.rewards4

import app.booking3.FendeTraRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.rewards2.ActivityEvent
import app.rewards2.ActivityViewModel
import com.cyvator.core.ErrorMessageProvider

class RewardsTabViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val fendeTraService: FendeTraRepository,
    private val errorHandler: ErrorMessageProvider
) : ActivityViewModel(schedulersProvider) {

    init {
        loadFendeTraDashboard()
    }

    private fun loadFendeTraDashboard() {
        fendeTraService.fetchDashboardRewards()
            .doOnSubscribe {
                // This sits before observeOn, so the flag is set on the subscribing thread as soon
                // as the request is subscribed.
                state = state.copy(isLoading = true)
            }
            .observeOnSingle(schedulersProvider)
            .subscribe({ fendeTraDashResponse ->
                val dashboardEarnsData = fendeTraDashResponse.data

                // All three sections change in one copy, so a single state update carries them
                // from the same response.
                state = state.copy(
                    isLoading = false,
                    featuredReward = dashboardEarnsData.featuredReward,
                    earnedRewards = dashboardEarnsData.earnedRewards,
                    upcomingRewards = dashboardEarnsData.upcomingRewards
                )
            }, { exception ->
                state = state.copy(isLoading = false)
                logErrorWithCause(
                    "RewardsTabViewModel",
                    exception,
                    "Error fetching class points dashboard earns"
                )
                emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(exception)))
            })
            .let { addDisposable(it) }
    }

    override fun handleEvent(event: ActivityEvent) {
        when (event) {
            // Each Refresh starts a new request, and earlier ones are not cancelled here.
            ActivityEvent.Refresh -> loadFendeTraDashboard()
            ActivityEvent.Retry -> TODO()
            is ActivityEvent.ViewReward -> emitAction(
                NavigationAction.Navigate(
                    "reward_detail",
                    event.reward
                )
            )
        }
    }
}
