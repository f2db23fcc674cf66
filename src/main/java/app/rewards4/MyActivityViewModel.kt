/*
 * Shows the user's reward activity as a paged list and navigates to a reward's detail when one is
 * chosen. Loading starts at construction and again on each Initial event. Each emitted page
 * snapshot is written into state, and a stream error clears loading and shows a message from the
 * error handler.
 */
package app.rewards4

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava3.cachedIn
import androidx.paging.rxjava3.flowable
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnFlowable
import app.inject.NavigationAction
import app.rewards.FendeTraActivityPagingSource
import app.rewards2.PagedRewardsEvent
import app.rewards2.PagedRewardsViewModel
import analytics.events.AnalyticsTracker
import com.cyvator.api.entities.UserReward
import com.cyvator.core.ErrorMessageProvider
import io.reactivex.rxjava3.core.Flowable

class MyActivityViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val myActivityPagingSource: () -> FendeTraActivityPagingSource,
    private val errorHandler: ErrorMessageProvider,
    private val eventTracker: AnalyticsTracker
) : PagedRewardsViewModel(schedulersProvider) {

    /**
     * The Pager takes a new paging source from the injected factory on every refresh.
     */
    private val activityPagingData: Flowable<PagingData<UserReward>> = Pager(
        PagingConfig(pageSize = 10),
        pagingSourceFactory = { myActivityPagingSource() }
    ).flowable

    init {
        loadActivity()
    }

    private fun loadActivity() {
        // cachedIn keeps loaded pages in the view model scope, so collecting again reuses them
        // rather than starting from the first page.
        activityPagingData
            .cachedIn(viewModelScope)
            .doOnSubscribe {
                state = state.copy(isLoading = true)
            }
            .observeOnFlowable(schedulersProvider)
            .subscribe({
                // Loading clears on the first snapshot, and later snapshots from refreshes simply
                // replace pagingData.
                state = state.copy(isLoading = false, pagingData = it)
            }, {
                state = state.copy(isLoading = false)
                logErrorWithCause("MyActivityViewModel", it,
                    "Error fetching my activity"
                )
                emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it)))
            })
            .addTo()
    }

    override fun handleEvent(event: PagedRewardsEvent) {
        when (event) {
            // Initial subscribes again, adding a second stream alongside the one started in init.
            PagedRewardsEvent.Initial -> loadActivity()
            is PagedRewardsEvent.ViewReward -> emitAction(
                NavigationAction.Navigate(
                    "reward_detail",
                    event.reward
                )
            )
        }
    }
}
