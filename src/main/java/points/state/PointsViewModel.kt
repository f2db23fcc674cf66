/*
 * Base for points view models: it starts with no modules and loading on, and subclasses decide
 * whether and how it refreshes.
 */
package points.state

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class PointsViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<PointsViewState, PointsEffect>(
    PointsViewState(
        modules = emptyList(),
        isLoading = true
    ),
    schedulersProvider
) {
    abstract fun isRefreshable(): Boolean
    abstract fun refresh()
}
