/*
 * Declares the base studio list view model, which handles StudioIntent actions and starts from a
 * StudioListState with loading set to true.
 */
package app.booking2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class StudioListViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<StudioListState, StudioIntent>(StudioListState(loading = true), schedulersProvider)
