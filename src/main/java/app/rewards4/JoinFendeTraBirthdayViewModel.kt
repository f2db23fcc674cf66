/*
 * Runs the birthday opt-in form: a submit sends the location id and birth date to the repository,
 * and a successful reply triggers a session refresh before navigating to success_send. The loading
 * flag is turned on when the request is subscribed and turned off on every reply and error path. A
 * rejected reply and a request error both log the failure event and show an error. The first uses
 * the server's error text and the second goes through the error message provider. Load posts the
 * join result on the communication bus.
 */
package app.rewards4

import analytics.events.AnalyticsTracker
import analytics.events.FendetraOptInFailureEvent
import analytics.events.FendetraOptInSuccessEvent
import analytics.events.FendetraOptInTapEvent
import app.booking3.AuthService
import app.booking3.FendeTraRepository
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnSingle
import app.inject.NavigationAction.Navigate2
import app.inject.NavigationAction.ShowError
import app.main.CommunicationBus
import app.main.UiEvent
import app.rewards2.FormState
import app.rewards2.FormViewModel
import app.rewards2.OptInEvent
import com.cyvator.core.ErrorMessageProvider
import studios.Brand
import org.joda.time.LocalDate

class JoinFendeTraBirthdayViewModel(
    schedulersProvider: SchedulersProvider,
    private val fendeTraService: FendeTraRepository,
    private val userService: ProfileRepository,
    private val authService: AuthService,
    private val brand: Brand,
    private val errorHandler: ErrorMessageProvider,
    private val communicationBus: CommunicationBus,
    private val eventTracker: AnalyticsTracker
) : FormViewModel(schedulersProvider) {

    /**
     * Runs only after a successful opt-in, so the success navigation waits for the refreshed
     * session; if the refresh fails, the loading flag is cleared and an error is shown instead.
     */
    private fun fetchAccount() {
        authService.refreshSession()
            .observeOnSingle(schedulers)
            .subscribe(
                {

                    setState(
                        getState().copy(
                            isLoading = false
                        )
                    )

                    emitAction(Navigate2("success_send"))
                },
                {
                    logErrorWithCause(TAG, it, "Error fetching account")
                    setState(
                        getState().copy(
                            isLoading = false
                        )
                    )

                    emitAction(ShowError(errorHandler.getErrorMessage(it)))
                }
            )
            .let { addDisposable(it) }
    }

    private fun submitOptIn(locationId: String, dob: LocalDate) {
        // The birth date is formatted with a Joda pattern, so 7 March 1990 is sent as
        // "1990-03-07".
        fendeTraService.requestOptIn(locationId, dob.toString("YYYY-MM-dd"))
            .observeOnSingle(schedulers)
            .doOnSubscribe {
                // Set in doOnSubscribe so the loading state shows before any reply to the request
                // can arrive.
                setState(
                    getState().copy(
                        isLoading = true
                    )
                )
            }.subscribe(
                {
                    // A reply that arrives but reports success false is treated as a failure here,
                    // without going through the error branch.
                    if (it.success) {
                        eventTracker.logEvent(FendetraOptInSuccessEvent)
                        fetchAccount()
                    } else {
                        setState(
                            getState().copy(
                                isLoading = false
                            )
                        )

                        eventTracker.logEvent(FendetraOptInFailureEvent)

                        emitAction(ShowError(it.error ?: ""))
                    }
                },
                {
                    logErrorWithCause(TAG, it, "Error submit opt-in")
                    eventTracker.logEvent(FendetraOptInFailureEvent)
                    setState(
                        getState().copy(
                            isLoading = false
                        )
                    )
                    emitAction(ShowError(errorHandler.getErrorMessage(it)))
                }
            ).let { addDisposable(it) }
    }

    override fun handleEvent(event: OptInEvent) {
        when (event) {
            OptInEvent.Load -> {
                // Posts the join result that FendeTraViewModel uses to refresh its state.
                communicationBus.postResult(UiEvent.FendeTraJoin(true))
            }

            is OptInEvent.SubmitOptIn -> {
                eventTracker.logEvent(FendetraOptInTapEvent)
                // A null locationId falls back to the id of the studio currently selected in the
                // auth service.
                submitOptIn(event.locationId ?: authService.getSelectedStudioId(), event.birthDate)
            }

            OptInEvent.Close -> TODO()
        }
    }

    companion object {
        private const val TAG = "JoinFendeTraBirthdayViewModel"
    }
}
