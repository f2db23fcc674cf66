/*
 * Abstract view model that starts from a default ProfileState and is typed over ScreenEvent.
 */
package app.performance

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class ProfileViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<ProfileState, ScreenEvent>(ProfileState(), schedulersProvider)
