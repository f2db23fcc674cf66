/*
 * Binds the base view model to BaseViewState and ChoiceState, starting from a fresh BaseViewState.
 */
package choice

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel
import app.viewmodel.base.BaseViewState

abstract class ChoicePresenter(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<BaseViewState, ChoiceState>(BaseViewState(), schedulersProvider)
