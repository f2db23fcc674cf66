/*
 * Abstract base that binds BillingState and BillingEffect to BaseViewModel, starting from a
 * default BillingState.
 */
package app.checkout

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class BillingViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<BillingState, BillingEffect>(BillingState(), schedulersProvider)
