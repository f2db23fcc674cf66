package billing.update

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * Abstract base that starts BaseViewModel with a default BankingDetailsViewState and
 * BankingDetailsNavigation events.
 */
abstract class BankingDetailsViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<BankingDetailsViewState, BankingDetailsNavigation>(BankingDetailsViewState(), schedulersProvider)
