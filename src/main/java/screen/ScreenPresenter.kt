package screen

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel
import app.viewmodel.base.BaseViewState

/**
 * Events are typed Any, so no compile-time check of event kinds.
 */
abstract class ScreenPresenter(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<BaseViewState, Any>(BaseViewState(), schedulersProvider)
