package com.cyvator.fendetra.redeem

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * Base of the redeem form's view model; each intent the form sends goes to [onIntent].
 */
abstract class RedeemFormViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<RedeemFormState, RedeemFormIntent>(RedeemFormState(), schedulersProvider) {

    abstract fun onIntent(event: RedeemFormIntent)

    override fun handleEvent(event: RedeemFormIntent) = onIntent(event)
}
