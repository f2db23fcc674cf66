/*
 * Fixes a password reset view model's state and action types, starting with no loading and no
 * error.
 */
package app.studio

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class PasswordResetViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<PasswordResetViewState, PasswordResetAction>(
    initialState = PasswordResetViewState(),
    schedulersProvider = schedulersProvider
)
