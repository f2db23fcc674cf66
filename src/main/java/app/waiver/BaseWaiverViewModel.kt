/*
 * Base for waiver screen view models, starting from a default ViewState and typed by WaiverAction.
 */
package app.waiver

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class BaseWaiverViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<ViewState, WaiverAction>(ViewState(), schedulersProvider)
