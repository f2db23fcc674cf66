package app.refer

import app.inject.BaseViewModel
import app.core.utils.SchedulersProvider

/**
 * Base ViewModel for refer feature.
 */
abstract class ReferBaseViewModel(
  schedulersProvider: SchedulersProvider
) : BaseViewModel<ReferInitialState, ReferDestination>(ReferInitialState, schedulersProvider)
