/*
 * Submits edited banking details as a payment-source update and reports the outcome to the UI,
 * other screens and analytics. Construction seeds the state with the session email. handleEvent
 * routes each update request to submitBankingDetails, which converts the form DTO, calls
 * updatePaymentSource and sets isLoading around the call. Success broadcasts the result, with an
 * extra default-card event when requested, and navigates back. Failure shows a short error
 * message. Both outcomes log an add-card event built from the same location and package values.
 */
package billing.viewmodel

import analytics.events.AddNewCardFailure
import analytics.events.AddNewCardSuccess
import analytics.events.AnalyticsTracker
import app.booking3.AuthService
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.dto.fromPackageDto
import app.dto.fromStudio
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import billing.update.BankingDetailsNavigation
import billing.update.BankingDetailsViewModel
import billing.update.toRequestData
import com.cyvator.core.ErrorMessageProvider

internal class UpdateBankingDetailsViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val eventTracker: AnalyticsTracker,
    private val errorHandler: ErrorMessageProvider,
    private val communicationBroker: CommunicationBus,
) : BankingDetailsViewModel(schedulersProvider) {
    init {
        loadInitialState()
    }

    /**
     * Email is null when there is no current session, and isLoading is reset so the screen does
     * not start in the loading state.
     */
    private fun loadInitialState() {
        val session = authService.getCurrentSession()
        state = state.copy(
            isLoading = false,
            email = session?.email
        )
    }

    override fun handleEvent(event: BankingDetailsNavigation) {
        when (event) {
            is BankingDetailsNavigation.UpdateBankingDetails -> submitBankingDetails(event)
        }
    }

    /**
     * Location and package parameters are resolved once, before the request starts, so both
     * analytics events carry the values from submit time.
     */
    private fun submitBankingDetails(navigate: BankingDetailsNavigation.UpdateBankingDetails) {
        val data = navigate.updateBankingDetailsDto.toRequestData()
        val location = authService
            .getSelectedStudioOrDefault()
            .fromStudio()
        // Stays null when the request has no package, and the analytics events then get null
        // package details.
        val packageParams = navigate.packageDto?.let {
            it.fromPackageDto()
        }

        // isLoading turns true only when the request is subscribed, and each callback sets it back
        // to false first.
        addDisposable(
            authService.updatePaymentSource(data)
                .observeOnSingle(schedulers).doOnSubscribe { state = state.copy(isLoading = true) }
                .subscribe({ result ->
                    state = state.copy(isLoading = false)
                    communicationBroker.postResult(UiEvent.BillingDetailsUpdate(result))
                    // Compared with true, so a null isDefault counts as not default and only the
                    // general update is posted.
                    if (navigate.updateBankingDetailsDto.isDefault == true) {
                        communicationBroker.postResult(UiEvent.BankingSetAsDefault(result))
                    }
                    // Navigation happens only on success; after an error no navigation is emitted.
                    emitAction(NavigationAction.Navigate2("previous"))
                    eventTracker.logEvent(
                        AddNewCardSuccess(
                            location = location,
                            packageDetails = packageParams,
                            referringScreen = navigate.referringScreen
                        )
                    )
                }, { error ->
                    logErrorWithCause(
                        "UpdateBankingDetailsViewModel",
                        error,
                        "Error updating payment details"
                    )
                    state = state.copy(isLoading = false)
                    // Only the short message from the error provider is shown; the full cause goes
                    // to the log call above.
                    emitAction(NavigationAction.ShowError(errorHandler.getShortErrorMessage(error)))
                    eventTracker.logEvent(
                        AddNewCardFailure(
                            location = location,
                            packageDetails = packageParams,
                            referringScreen = navigate.referringScreen
                        )
                    )
                })
        )
    }

    companion object
}
