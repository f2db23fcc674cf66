/*
 * A base view model that starts from a fresh ScreenViewState, with Any as its second type
 * argument.
 */
package screen

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class ScreenPresenter(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<ScreenViewState, Any>(ScreenViewState(), schedulersProvider)
