/*
 * Binds the shared base view model to BaseViewState, with events of any type.
 */
package app.viewmodel.base

import app.core.utils.SchedulersProvider

abstract class BaseViewModel(schedulersProvider: SchedulersProvider) : app.inject.BaseViewModel<BaseViewState, Any>(
    BaseViewState(),
    schedulersProvider
)
