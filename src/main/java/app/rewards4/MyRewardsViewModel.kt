/*
 * Streams paged earned rewards into state and turns ViewReward events into navigation to the
 * reward detail. Observation starts in init and again on each Initial event. Each emission
 * replaces the state's pagingData and clears the loading flag. An error clears loading, logs and
 * shows a message.
 */
package app.rewards4

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.rxjava3.cachedIn
import androidx.paging.rxjava3.flowable
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnFlowable
import app.inject.NavigationAction.Navigate2
import app.inject.NavigationAction.ShowError
import app.rewards.FendeTraEarnedPagingSource
import app.rewards2.PagedRewardHistoryEvent
import app.rewards2.PagedRewardHistoryState
import app.rewards2.PagedRewardHistoryViewModel
import analytics.events.AnalyticsTracker
import com.cyvator.core.ErrorMessageProvider

/**
 * Exposes paged reward history, loaded ten items per page from FendeTraEarnedPagingSource.
 */
class MyRewardsViewModel(
    schedulersProvider: SchedulersProvider,
    private val rewardsPagingSource: () -> FendeTraEarnedPagingSource,
    private val errorHandler: ErrorMessageProvider,
    private val eventTracker: AnalyticsTracker
) : PagedRewardHistoryViewModel(schedulersProvider) {
    /**
     * The factory returns a new paging source instance every time the Pager asks for one.
     */
    private val pagingFlow = Pager(PagingConfig(pageSize = 10)) { rewardsPagingSource() }.flowable

    init {
        observeRewards()
    }

    override fun handleEvent(event: PagedRewardHistoryEvent) {
        // Each Initial event adds a new subscription alongside the one made in init, and every one
        // of them is tracked through addDisposable.
        if (event == PagedRewardHistoryEvent.Initial) {
            observeRewards()
        } else if (event is PagedRewardHistoryEvent.ViewReward) {
            emitAction(Navigate2("REWARD_DETAIL", event.reward))
        }
    }

    private fun observeRewards() {
        // cachedIn keeps loaded pages in viewModelScope, so they stay available until the view
        // model is cleared instead of reloading on each collection.
        pagingFlow
            .cachedIn(viewModelScope)
            .observeOnFlowable(schedulers)
            .subscribe(
                {
                    setState(getState().copy(isLoading = false, pagingData = it))
                },
                {
                    // Only loading is reset, so pagingData from an earlier emission stays in
                    // state.
                    setState(getState().copy(isLoading = false))
                    logErrorWithCause(TAG, it, "Error fetching class points earned rewards")
                    emitAction(ShowError(errorHandler.getErrorMessage(it)))
                }
            ).let { addDisposable(it) }
    }

    companion object {
        private const val TAG = "MyRewardsViewModel"
    }
}
