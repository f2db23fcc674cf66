/*
 * Passes FilterUiState.Loading and the given schedulers up to BaseViewModel, typed to filter
 * states and events.
 */
package app.booking2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class BaseFilterViewModel(schedulersProvider: SchedulersProvider) : BaseViewModel<FilterUiState, FilterEvent>(
    FilterUiState.Loading, schedulersProvider) {

}
