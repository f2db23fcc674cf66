/*
 * Base for these screens: fixes the state type to ViewState and requires subclasses to supply
 * refresh and visibility handling.
 */
package app.fendetra.base

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class FendeTraBaseViewModel(schedulersProvider: SchedulersProvider) : BaseViewModel<ViewState, Any>(ViewState(), schedulersProvider) {
    abstract fun refresh()
    abstract fun setVisibility(loading: () -> Boolean, error: () -> Boolean)
}
