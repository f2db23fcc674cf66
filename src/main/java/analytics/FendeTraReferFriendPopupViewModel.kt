/*
 * Handles redeem-form intents for referring a guest. Init stores the reward and points.
 * RedeemClicked logs a tap event and sends the form's name, email and phone to the repository's
 * connectGuestUser. Init has to arrive first, since the request is made only once the reward, its
 * rewardId and the points are all set. The request's result clears loading and emits a success or
 * failure navigation action with an analytics event; success also posts the reward id and points
 * on the communication bus.
 */
package analytics

import analytics.events.AnalyticsTracker
import analytics.events.FendetraGuestpassFailureEvent
import analytics.events.FendetraGuestpassSuccessEvent
import analytics.events.RedeemGuestPassTapEvent
import app.booking3.FendeTraRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import com.cyvator.api.entities.UserReward
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.fendetra.redeem.RedeemFormViewModel
import com.cyvator.fendetra.redeem.RedeemFormIntent as RedeemIntent

class FendeTraReferFriendPopupViewModel(
    schedulersProvider: SchedulersProvider,
    private val fendeTraService: FendeTraRepository,
    private val errorHandler: ErrorMessageProvider,
    private val communicationBusProvider: CommunicationBus,
    private val eventTracker: AnalyticsTracker
) : RedeemFormViewModel(schedulersProvider) {

    /**
     * Both fields stay null until an Init intent sets them, and redeemReward does nothing while
     * either is null.
     */
    private var userReward: UserReward? = null
    private var redeemPoints: Int? = null

    /**
     * Sends nothing and changes no state when the reward, its rewardId or the points are null;
     * loading is set on subscribe, so it shows only once a request actually starts.
     */
    private fun redeemReward(firstName: String, lastName: String, email: String, phone: String) {
        userReward?.let { reward ->
            val displayText = reward.id
            // The request is keyed by rewardId, while the bus event below carries reward.id.
            userReward?.rewardId?.let { rewardId ->
                redeemPoints?.let { points ->
                    addDisposable(
                        fendeTraService.connectGuestUser(rewardId, email, firstName, lastName, phone)
                            .observeOnSingle(schedulers)
                            .doOnSubscribe { setState(state.copy(isLoading = true)) }
                            .subscribe({
                                // Loading is cleared first on both paths so the screen does not
                                // stay in its loading state after the call ends.
                                setState(state.copy(isLoading = false))
                                emitAction(NavigationAction.Navigate2(REDEEM_SUCCESS))
                                eventTracker.logEvent(FendetraGuestpassSuccessEvent)
                                communicationBusProvider.postResult(
                                    UiEvent.FendeTraReferred(
                                        displayText,
                                        points
                                    )
                                )
                            }, {
                                setState(state.copy(isLoading = false))
                                logErrorWithCause(
                                    "FendeTraReferFriendPopupViewModel",
                                    it,
                                    "Error fetching class points dashboard earns"
                                )
                                // The failure route carries the message that errorHandler derives
                                // from the throwable.
                                emitAction(
                                    NavigationAction.Navigate2(
                                        REDEEM_FAILURE,
                                        errorHandler.getErrorMessage(it)
                                    )
                                )
                                eventTracker.logEvent(FendetraGuestpassFailureEvent)

                            })
                    )
                }
            }
        }
    }

    override fun onIntent(event: RedeemIntent) {
        when (event) {
            is RedeemIntent.Init -> {
                userReward = event.reward
                redeemPoints = event.redeemIndex
            }
            is RedeemIntent.RedeemClicked -> {
                // The tap event is logged before redeemReward's null checks, so it is recorded
                // even when no request is sent.
                with(event.formData) {
                    eventTracker.logEvent(
                        RedeemGuestPassTapEvent(
                            lastName,
                            email,
                            firstName,
                            phone
                        )
                    )
                    redeemReward(
                        firstName = firstName,
                        lastName = lastName,
                        email = email,
                        phone = phone
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Route keys passed to Navigate2 to choose the success or failure destination.
     */
    companion object {
        private const val REDEEM_SUCCESS = "REDEEM_SUCCESS"
        private const val REDEEM_FAILURE = "REDEEM_FAILURE"
    }
}
