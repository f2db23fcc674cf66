/*
 * Shared base for schedule screens: a view model over ScheduleViewState and ScheduleAction that
 * always starts in the loading state.
 */
package app.booking.schedule

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class BaseScheduleViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<ScheduleViewState, ScheduleAction>(
        initialState = ScheduleViewState(isLoading = true),
        schedulersProvider = schedulersProvider,
    )
