package billing

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * Abstract base view model for billing, typed by ViewState and BillingState and seeded with a
 * default ViewState.
 */
abstract class BillingViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<ViewState, BillingState>(ViewState(), schedulersProvider)
