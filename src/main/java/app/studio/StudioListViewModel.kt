/*
 * Binds the studio list view model to StudioListState and StudioListEvent, starting from the
 * default state.
 */
package app.studio

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class StudioListViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<StudioListState, StudioListEvent>(StudioListState(), schedulersProvider)
