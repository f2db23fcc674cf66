/*
 * Holds the billing details screen state and keeps it in step with the account's stored payment
 * sources. On creation it seeds the email from the current session and subscribes to the shared
 * bus before any event is handled. Idle and Done billing events trigger a one-shot fetch, while
 * bus update events overwrite the card and bank details directly. All paths write through
 * `setState(state.copy(...))`, so the last writer wins.
 */
package app.billing.detail

import analytics.events.AnalyticsTracker
import app.booking3.AuthService
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import billing.BillingState
import billing.BillingViewModel
import payment.billing.toBillingDetails

class BillingDetailViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val busProvider: CommunicationBus,
    eventTracker: AnalyticsTracker
) : BillingViewModel(schedulersProvider) {

    init {
        // If there is no current session, the email stays null.
        setState(state.copy(email = authService.getCurrentSession()?.email))
        observeBankingResults()
        observeBankingSetDefault()
        eventTracker.identify("Billing Details Screen")
    }

    private fun loadBillingDetails() {
        addDisposable(
            authService.getPaymentSource().firstOrError()
                .observeOnSingle(schedulers)
                .subscribe({ response ->
                    val paymentSources = response.paymentSources ?: emptyList()

                    // Only the first source of type "card" is shown; if a list holds two cards,
                    // the second is ignored, and no card leaves `billingDetails` null.
                    val creditCard = paymentSources.find { it.type == "card" }
                    val mappedCard = creditCard?.toBillingDetails()

                    // The bank slot is filled the same way from the first "ach" source.
                    val bank = paymentSources.find { it.type == "ach" }
                    val mappedBank = bank?.toBillingDetails()

                    setState(
                        state.copy(
                            isLoading = false,
                            billingDetails = mappedCard,
                            bankingDetails = mappedBank
                        )
                    )
                }, { error ->
                    logErrorWithCause(
                        TAG,
                        error,
                        "Error fetching billing details"
                    )

                    // The error flag is set only while still loading, so a failed fetch after a
                    // bus update has already filled the screen leaves that data visible.
                    if (state.isLoading) {
                        setState(state.copy(isLoading = false, isError = true))
                    }
                })
        )
    }

    private fun observeBankingSetDefault() {
        addDisposable(
            busProvider.getResults()
                .observeOnObservable(schedulers)
                .filter { it is UiEvent.BankingSetAsDefault }
                .map { it as UiEvent.BankingSetAsDefault }
                .subscribe({
                    // The promo message may be null when no studio is selected, and it is passed
                    // to the navigation action as is.
                    val promoMessage = authService.getSelectedStudio()?.achPromoMessage

                    emitAction(NavigationAction.Navigate2("banking_default_alert", promoMessage))
                }, SetAsDefaultErrorHandler::logError)
        )
    }

    private fun observeBankingResults() {
        addDisposable(
            busProvider.getResults()
                .observeOnObservable(schedulers)
                .filter { it is UiEvent.BillingDetailsUpdate }
                .map { it as UiEvent.BillingDetailsUpdate }
                .subscribe({
                    // A bus update carries its own payment sources, which are mapped exactly as in
                    // `loadBillingDetails` without fetching again.
                    val paymentSources = it.payment.paymentSources ?: emptyList()

                    val creditCard = paymentSources.find { it.type == "card" }
                    val mappedCard = creditCard?.toBillingDetails()

                    val bank = paymentSources.find { it.type == "ach" }
                    val mappedBank = bank?.toBillingDetails()

                    setState(
                        state.copy(
                            isLoading = false,
                            billingDetails = mappedCard,
                            bankingDetails = mappedBank
                        )
                    )
                }, BankingResultErrorHandler::logError)
        )
    }

    override fun handleEvent(event: BillingState) {
        // Billing states other than Idle and Done leave the screen unchanged.
        if (event is BillingState.Idle) {
            loadBillingDetails()
        } else if (event is BillingState.Done) {
            // Clearing the details and setting `isLoading` first means a failure in the fetch that
            // follows is reported as an error.
            setState(
                state.copy(
                    isLoading = true,
                    isError = false,
                    billingDetails = null,
                    bankingDetails = null
                )
            )
            loadBillingDetails()
        }
    }

    companion object {
        private const val TAG = "BillingDetailViewModel"
    }

    /**
     * Each subscription has its own handler, so the log message tells which bus stream failed.
     */
    private object SetAsDefaultErrorHandler {

        fun logError(e: Throwable) =
            logErrorWithCause(
                TAG,
                e,
                "Error receiving BankingSetAsDefault result event"
            )
    }

    private object BankingResultErrorHandler {

        fun logError(e: Throwable) = logErrorWithCause(
            TAG,
            e,
            "Error receiving result event"
        )
    }
}
