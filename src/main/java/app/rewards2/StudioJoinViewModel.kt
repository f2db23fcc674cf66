/*
 * Base for studio join view models, driven by StudioJoinEvent and starting from the default
 * StudioJoinState.
 */
package app.rewards2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class StudioJoinViewModel(schedulersProvider: SchedulersProvider) : BaseViewModel<StudioJoinState, StudioJoinEvent>(
    initialState = StudioJoinState(),
    schedulersProvider = schedulersProvider
)
