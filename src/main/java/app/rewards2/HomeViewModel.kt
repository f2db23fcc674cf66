/*
 * Abstract view model base starting from a default HomeViewState and consuming HomeEvent.
 */
package app.rewards2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class HomeViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<HomeViewState, HomeEvent>(HomeViewState(), schedulersProvider)
