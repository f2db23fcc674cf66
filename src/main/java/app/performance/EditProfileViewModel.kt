/*
 * Abstract view model that starts from a default EditProfileState and is typed over ProfileAction.
 */
package app.performance

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class EditProfileViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<EditProfileState, ProfileAction>(EditProfileState(), schedulersProvider)
