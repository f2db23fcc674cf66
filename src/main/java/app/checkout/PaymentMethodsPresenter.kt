/*
 * Ties the view-model base to PaymentMethodsState, starting from its defaults, and to
 * PaymentMethodsEffect as the second type argument.
 */
package app.checkout

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class PaymentMethodsPresenter(schedulersProvider: SchedulersProvider) : BaseViewModel<PaymentMethodsState, PaymentMethodsEffect>(
    initialState = PaymentMethodsState(),
    schedulersProvider = schedulersProvider
)
