/*
 * Binds the waiver view model to WaiverViewState and WaiverEffect, starting from the default
 * state.
 */
package app.studio

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class WaiverViewModel(schedulersProvider: SchedulersProvider) : BaseViewModel<WaiverViewState, WaiverEffect>(
    WaiverViewState(), schedulersProvider
)
