/*
 * Drives a challenge list screen: handleEvent either reloads challenges for a tab and studio or
 * opts the user into one challenge. A load first clears the list and stores the tab and studio in
 * state. It then shows the mapped items, or sets an error flag and message and emits ShowError. A
 * join is refused while isLoading is set, and on success it marks the challenge opted in and emits
 * a navigation carrying the list position. Each subscription is handed to addDisposable.
 */
package app.challenge2

import analytics.events.AnalyticsTracker
import analytics.events.ChallengeOptInFailure
import analytics.events.ChallengeOptInSuccess
import analytics.events.ChallengeTapOptIn
import app.booking3.ProfileRepository
import app.booking3.StudioRepository
import app.challenges.ChallengeCenterAction
import app.challenges.ChallengeCenterTab
import app.challenges.ChallengeCenterViewModelBase
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import challenge.Challenge as Challenge2
import com.cyvator.core.ErrorMessageProvider
import org.joda.time.DateTime

class ChallengeCenterViewModel(
        schedulersProvider: SchedulersProvider,
        private val studiosService: StudioRepository,
        private val userService: ProfileRepository,
        private val eventTracker: AnalyticsTracker,
        private val errorHandler: ErrorMessageProvider
) : ChallengeCenterViewModelBase(schedulersProvider) {

    init {
        // Runs once per view model instance, with the screen label as the identity.
        eventTracker.identify("Challenge Center Screen")
    }

    /**
     * Init takes the studio from the event but keeps the stored tab, FetchChallenges switches the
     * tab but keeps the studio, and Reset repeats the request stored in state.
     */
    override fun handleEvent(event: ChallengeCenterAction) {
        when (event) {
            is ChallengeCenterAction.Init -> fetchChallenges(state.selectedTab, event.selectedStudioId)
            is ChallengeCenterAction.FetchChallenges -> fetchChallenges(event.challengeCenterTab, state.selectedStudioId)
            is ChallengeCenterAction.Reset -> fetchChallenges(state.selectedTab, state.selectedStudioId)
            is ChallengeCenterAction.JoinChallenge -> joinChallenge(event.challenge, event.position)
        }
    }

    /**
     * The when only chooses which Single to build; both tabs call the same repository method and
     * differ only in showCompletedChallenges, and a null studioId is sent as an empty string.
     */
    private fun fetchChallenges(currentTab: ChallengeCenterTab, studioId: String?) {
        when (currentTab) {
            ChallengeCenterTab.ACTIVE_CHALLENGES ->
                studiosService.fetchChallenges(studioId ?: "", showCompletedChallenges = false)
            ChallengeCenterTab.COMPLETED ->
                studiosService.fetchChallenges(studioId ?: "", showCompletedChallenges = true)
        }
                .observeOnSingle(schedulers)
                .doOnSubscribe { setState(state.copy(isLoading = true, selectedStudioId = studioId, selectedTab = currentTab, challenges = emptyList())) }
                .subscribe({ fetchChallengesResponse ->
                    val challenges = fetchChallengesResponse.challenges
                            ?: emptyList()
                    // Entries typed "user" are dropped; a response with null challenges still ends
                    // as success with an empty list.
                    val challengeItems = challenges.filter { it.challengeType != "user" }.map { it.toChallengeItem() }
                    setState(state.copy(isLoading = false, isError = false, challenges = challengeItems))
                }) { t: Throwable ->
                    logErrorWithCause(TAG_NAME, t, "Error obtaining challenges")
                    // The message is both kept in state and emitted as ShowError, so the screen
                    // gets it twice.
                    val error = errorHandler.getErrorMessage(t)
                    setState(state.copy(isLoading = false, isError = true, errorMessage = error))
                    emitAction(NavigationAction.ShowError(error))
                }.also { this.addDisposable(it) }
    }


    private fun joinChallenge(challenge: Challenge2, position: Int) {
        // This uses the shared isLoading flag, so a tap is ignored while a fetch or another join
        // is running.
        if (state.isLoading) return
        // One timestamp is reused by the tap, success and failure events so the three can be
        // paired.
        val joinAttemptTimestamp = DateTime()
        eventTracker.logEvent(ChallengeTapOptIn(challenge, joinAttemptTimestamp))

        userService.joinChallenge(challenge.id)
                .observeOnSingle(schedulers)
                .doOnSubscribe { setState(state.copy(isLoading = true)) }
                .subscribe({
                    setState(state.copy(isLoading = false))
                    // The passed challenge object is changed in place; the list is not fetched
                    // again.
                    challenge.optedIn = true
                    eventTracker.logEvent(ChallengeOptInSuccess(challenge, joinAttemptTimestamp))
                    // Position is the list index that came with the JoinChallenge action.
                    emitAction(NavigationAction.Navigate2("join-challenge-success", position))
                }, JoinErrorHandler(challenge, joinAttemptTimestamp))
                .also { this.addDisposable(it) }
    }

    /**
     * An inner class so it can reach the view model's state, tracker and error provider; it is
     * passed to subscribe as the error callback.
     */
    private inner class JoinErrorHandler(val challenge: Challenge2, val givenJoinDate: DateTime) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            logErrorWithCause(TAG_NAME, throwable, "Error happened when joining challenge with ID ${challenge.id}")
            setState(state.copy(isLoading = false))
            eventTracker.logEvent(ChallengeOptInFailure(challenge, givenJoinDate))
            // Unlike a failed fetch, isError and errorMessage are left unchanged here.
            emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(throwable, true)))
        }
    }

    companion object {
        /**
         * Used as the log tag by both error paths.
         */
        const val TAG_NAME = "ChallengeCenterViewModel"
    }
}
