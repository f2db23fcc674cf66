/*
 * Binds BaseViewModel to schedule state and events, and every instance starts as Content with
 * isLoading set to true.
 */
package app.booking2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class SchedulePresenter internal constructor(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<ScheduleState, ScheduleEvent>(ScheduleState.Content(isLoading = true), schedulersProvider)
