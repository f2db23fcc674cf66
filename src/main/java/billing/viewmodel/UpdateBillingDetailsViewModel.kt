/*
 * Submits edited billing details as a payment-source update and always posts only the general
 * BillingDetailsUpdate result. Construction seeds the state with the session email. handleEvent
 * then routes each update request to submitBillingDetails, which converts the DTO, raises
 * isLoading while the call runs and clears it in either callback. Success broadcasts the result,
 * navigates back and logs AddNewCardSuccess. Failure logs the cause, shows a short message and
 * logs AddNewCardFailure.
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
import billing.update.BillingDetailsNavigation
import billing.update.BillingDetailsViewModel
import billing.update.toRequestData
import com.cyvator.core.ErrorMessageProvider

internal class UpdateBillingDetailsViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val eventTracker: AnalyticsTracker,
    private val errorHandler: ErrorMessageProvider,
    private val communicationBroker: CommunicationBus,
) : BillingDetailsViewModel(schedulersProvider) {
    init {
        loadInitialState()
    }

    /**
     * Email stays null when no session exists.
     */
    private fun loadInitialState() {
        val session = authService.getCurrentSession()
        state = state.copy(
            isLoading = false,
            email = session?.email
        )
    }

    override fun handleEvent(event: BillingDetailsNavigation) {
        when (event) {
            is BillingDetailsNavigation.UpdateBillingDetails -> submitBillingDetails(event)
        }
    }

    private fun submitBillingDetails(navigate: BillingDetailsNavigation.UpdateBillingDetails) {
        val data = navigate.updateBillingDetailsDto.toRequestData()
        // Resolved before the request starts, so the success and failure events report the studio
        // that was selected at submit time.
        val location = authService
            .getSelectedStudioOrDefault()
            .fromStudio()
        // Null when no package accompanies the request; the events then carry null package
        // details.
        val packageParams = navigate.packageDto?.let {
            it.fromPackageDto()
        }

        // The loading flag is raised on subscription and cleared at the start of both callbacks.
        addDisposable(
            authService.updatePaymentSource(data)
                .observeOnSingle(schedulers).doOnSubscribe { state = state.copy(isLoading = true) }
                .subscribe({ result ->
                    state = state.copy(isLoading = false)
                    communicationBroker.postResult(UiEvent.BillingDetailsUpdate(result))
                    // Runs only on success; on error the screen stays put and shows the message
                    // instead.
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
                        "UpdateBillingDetailsViewModel",
                        error,
                        "Error updating payment details"
                    )
                    state = state.copy(isLoading = false)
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
