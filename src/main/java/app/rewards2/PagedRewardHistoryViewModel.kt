/*
 * Abstract view model base that starts from an empty PagedRewardHistoryState and consumes
 * PagedRewardHistoryEvent input.
 */
package app.rewards2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class PagedRewardHistoryViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<PagedRewardHistoryState, PagedRewardHistoryEvent>(
        PagedRewardHistoryState(),
        schedulersProvider
    )
