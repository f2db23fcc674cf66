/*
 * Base for form view models, driven by OptInEvent and starting from an empty FormState.
 */
package app.rewards2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class FormViewModel(schedulersProvider: SchedulersProvider) : BaseViewModel<FormState, OptInEvent>(
    initialState = FormState(),
    schedulersProvider = schedulersProvider
)
