/*
 * Fixes the parent view model's types to ViewState and UiState, starting from a default ViewState.
 */
package viewmodel

import app.core.utils.SchedulersProvider

abstract class BaseViewModel(
    schedulersProvider: SchedulersProvider
) : app.inject.BaseViewModel<ViewState, UiState>(ViewState(), schedulersProvider)
