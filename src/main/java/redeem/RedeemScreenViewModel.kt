package redeem

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * Base of the reward detail screen's view model; the screen starts with no modules.
 */
abstract class RedeemScreenViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<RedeemScreenState, RedeemEvent>(RedeemScreenState(), schedulersProvider)
