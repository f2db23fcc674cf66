/*
 * Abstract view model base starting from an empty PagedRewardsState, consuming PagedRewardsEvent.
 */
package app.rewards2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class PagedRewardsViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<PagedRewardsState, PagedRewardsEvent>(PagedRewardsState(), schedulersProvider)
