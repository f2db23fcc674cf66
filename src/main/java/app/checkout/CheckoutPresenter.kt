/*
 * Ties the view-model base to CheckoutState, starting from its defaults, and to CheckoutIntent.
 */
package app.checkout

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class CheckoutPresenter(schedulersProvider: SchedulersProvider) :
    BaseViewModel<CheckoutState, CheckoutIntent>(initialState = CheckoutState(), schedulersProvider = schedulersProvider)
