/*
 * Binds the shared base view model to AccountViewState and ViewEvent events.
 */
package app.viewmodel.base

import app.core.utils.SchedulersProvider

abstract class AccountBaseViewModel(schedulersProvider: SchedulersProvider) : app.inject.BaseViewModel<AccountViewState, ViewEvent>(
    AccountViewState(),
    schedulersProvider
)
