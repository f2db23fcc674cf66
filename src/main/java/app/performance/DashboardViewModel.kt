/*
 * Abstract view model that starts from an empty StudioListState and is typed over StudioAction.
 */
package app.performance

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class DashboardViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<StudioListState, StudioAction>(StudioListState(), schedulersProvider)
