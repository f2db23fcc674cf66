package app.performance

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * [PerformanceViewModel] handles View Events and to perform related task
 * and maintain View States(Current UI flow)
 *
 * @param schedulersProvider Provides the schedulers used by the view model.
 */
internal abstract class PerformanceViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<ViewState, MenuAction>(
    initialState = ViewState(),
    schedulersProvider = schedulersProvider
)
