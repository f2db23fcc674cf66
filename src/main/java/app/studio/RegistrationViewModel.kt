/*
 * Fixes a registration view model's state and action types, starting from the default registration
 * state.
 */
package app.studio

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class RegistrationViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<RegistrationViewState, RegistrationAction>(RegistrationViewState(), schedulersProvider)
