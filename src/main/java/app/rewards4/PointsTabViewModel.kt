/*
 * Loads the points tab dashboard by combining dashboard earnings with an activity request into a
 * single state update. Loading happens on construction and on Refresh, while Retry navigates to
 * my_activity instead of reloading. The loading flag is set on subscribe and cleared on both the
 * success and the error path.
 */
package app.rewards4

import app.booking3.FendeTraRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.RxZipHelper
import app.extensions3.observeOnSingle
import app.inject.NavigationAction.Navigate2
import app.inject.NavigationAction.ShowError
import app.rewards2.HomeEvent
import app.rewards2.HomeViewModel
import app.rewards2.HomeViewState
import com.cyvator.core.ErrorMessageProvider

class PointsTabViewModel(
    schedulersProvider: SchedulersProvider,
    private val fendeTraService: FendeTraRepository,
    private val errorHandler: ErrorMessageProvider
) : HomeViewModel(schedulersProvider) {

    init {
        loadDashboard()
    }

    private fun loadDashboard() {
        // The two requests are combined by RxZipHelper.zip2 with the computation scheduler, and
        // the combined result is destructured into the dashboard and activity replies.
        RxZipHelper.zip2(
            fendeTraService.fetchDashboardEarns(),
            fendeTraService.fetchActivity(1, 3),
            schedulers.computationScheduler)
            .doOnSubscribe {
                state = state.copy(isLoading = true)
            }
            .observeOnSingle(schedulers)
            .subscribe (
                {
                    val (dashboard, activities) = it
                    val featured = dashboard.data.featuredReward
                    val points = dashboard.data.pointValues
                    val activityItems = activities.data.activity
                    // Featured reward, point values and activities are written in one copy, so the
                    // screen never sees one of them updated without the others.
                    state = state.copy(
                        isLoading = false,
                        featuredReward = featured,
                        pointValues = points,
                        activities = activityItems
                    )
                },
                {
                    // On error, the previous featured reward, points and activities remain in
                    // state.
                    state = state.copy(isLoading = false)
                    logErrorWithCause(TAG, it, "Error fetching class points dashboard earns")
                    emitAction(ShowError(errorHandler.getErrorMessage(it)))
                }
            )
            .let { addDisposable(it) }
    }

    override fun handleEvent(event: HomeEvent) {
        when (event) {
            HomeEvent.Refresh -> {
                loadDashboard()
            }

            HomeEvent.Retry -> {
                emitAction(Navigate2("my_activity"))
            }

            else -> Unit
        }
    }

    companion object {
        private const val TAG = "PointsTabViewModel"
    }
}
