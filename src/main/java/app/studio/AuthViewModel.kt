/*
 * Fixes an auth view model's state and event types, starting from a not-loading state.
 */
package app.studio

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class AuthViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<AuthViewState, AuthEvent>(AuthViewState(), schedulersProvider)
