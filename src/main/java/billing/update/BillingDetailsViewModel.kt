package billing.update

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * Abstract base that starts BaseViewModel with a default BillingDetailsViewState and
 * BillingDetailsNavigation events.
 */
abstract class BillingDetailsViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<BillingDetailsViewState, BillingDetailsNavigation>(BillingDetailsViewState(), schedulersProvider)
