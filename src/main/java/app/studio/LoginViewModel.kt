/*
 * Ties a login view model to LoginViewState and LoginEvent, starting from the default state.
 */
package app.studio

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class LoginViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<LoginViewState, LoginEvent>(LoginViewState(), schedulersProvider)
