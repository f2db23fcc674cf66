/*
 * Base for rewards view models, driven by RewardsEvent. Subclasses must expose isOptedIn.
 */
package app.rewards2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * The first state already has isLoading set to true.
 */
abstract class RewardsViewModel(schedulersProvider: SchedulersProvider) : BaseViewModel<RewardsState, RewardsEvent>(
    initialState = RewardsState(isLoading = true),
    schedulersProvider = schedulersProvider
) {
    abstract val isOptedIn: Boolean
}
