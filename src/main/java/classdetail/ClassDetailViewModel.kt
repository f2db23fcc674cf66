/*
 * Abstract view model typed on ViewState and ClassDetailEvent, starting from a default ViewState.
 */
package classdetail

import app.inject.BaseViewModel
import app.core.utils.SchedulersProvider

abstract class ClassDetailViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<ViewState, ClassDetailEvent>(ViewState(), schedulersProvider)
