/*
 * Home screen model base: it starts from a state with no modules, and each subclass defines how
 * data loads.
 */
package app.booking7

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class HomeViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<HomeViewState, HomeEvent>(HomeViewState(listOf()), schedulersProvider) {

    abstract fun loadData()
}
