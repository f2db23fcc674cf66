package app.performance

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * [PerformanceEventViewModel] handles View Events and to perform related task
 * and maintain View States(Current UI flow)
 *
 * @param schedulersProvider Provides the schedulers used by the view model.
 */
abstract class PerformanceEventViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<DashboardState, PerformanceEvent>(
    initialState = DashboardState(),
    schedulersProvider = schedulersProvider
)
