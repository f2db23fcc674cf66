/*
 * Backs the rewards screen: it maps each RewardsEvent to a navigation action or a state update,
 * and it listens on the communication bus for the join result. Construction subscribes to the bus
 * and records a screen view, and the subscription is registered through addDisposable. Opt-in
 * status is never cached; every read goes back to the profile repository's hasActiveSession. The
 * Back, Close and JoinToday events log an analytics event before emitting navigation. Events with
 * no branch fall to the else case and change nothing.
 */
package app.rewards4

import analytics.events.AnalyticsTracker
import analytics.events.FendeTraViewRewardsTap
import analytics.events.FendetraTapJoinToday
import analytics.events.ViewMyActivityTap
import app.analytics2.ScreenTrackerContract
import app.booking3.AuthService
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnObservable
import app.inject.NavigationAction.Navigate2
import app.main.CommunicationBus
import app.main.UiEvent
import app.rewards2.RewardsEvent
import app.rewards2.RewardsState
import app.rewards2.RewardsViewModel
import io.reactivex.rxjava3.functions.Consumer

class FendeTraViewModel(
    schedulersProvider: SchedulersProvider,
    private val userService: ProfileRepository,
    private val authService: AuthService,
    private val communicationBusProvider: CommunicationBus,
    private val eventTracker: AnalyticsTracker,
    private val screenTracker: ScreenTrackerContract,
) : RewardsViewModel(schedulersProvider) {

    init {
        observeCommunicationBus()
        screenTracker.trackScreen(screen = "FendetraScreen")
    }

    private fun observeCommunicationBus() {
        communicationBusProvider.getResults()
            .observeOnObservable(schedulers)
            .subscribe ({
                // Only FendeTraJoin changes state; every other bus event is ignored.
                if (it is UiEvent.FendeTraJoin) {
                    // A join result re-reads the session for the opted-in flag and turns the
                    // refreshing flag on; only the Refresh event turns it off again.
                    setState(
                        getState().copy(
                            isFendeTraOptedIn = userService.hasActiveSession(),
                            isRefreshing = true
                        )
                    )
                }
            }, ResultErrorLogger())
            .let { addDisposable(it) }
    }

    /**
     * Computed on every read, so it can differ from the isFendeTraOptedIn copy held in state until
     * that copy is next set.
     */
    override val isOptedIn: Boolean
        get() = userService.hasActiveSession()

    override fun handleEvent(event: RewardsEvent) {
        when (event) {
            is RewardsEvent.Refresh -> {
                setState(
                    getState().copy(
                        isRefreshing = false
                    )
                )
            }
            is RewardsEvent.Retry -> {
                setState(
                    getState().copy(
                        isFendeTraOptedIn = userService.hasActiveSession()
                    )
                )
            }
            is RewardsEvent.TabSelected -> {
                // Tab and page selections are crossed: a selected tab emits SELECT_PAGE and a
                // selected page emits SELECT_TAB, each carrying event.tab.
                emitAction(Navigate2("SELECT_PAGE", event.tab))
            }
            is RewardsEvent.PageSelected -> {
                emitAction(Navigate2("SELECT_TAB", event.tab))
            }
            is RewardsEvent.Init -> {
                emitAction(Navigate2("ACCOUNT_DETAIL"))
            }
            is RewardsEvent.ViewRewardDetail -> {
                emitAction(Navigate2("REWARD_DETAIL", event.reward))
            }
            is RewardsEvent.ViewActivityDetail -> {
                emitAction(Navigate2("ACTIVITY_DETAIL", event.reward))
            }
            is RewardsEvent.Back -> {
                eventTracker.logEvent(ViewMyActivityTap)
                emitAction(Navigate2("MY_ACTIVITY"))
            }
            is RewardsEvent.Close -> {
                eventTracker.logEvent(FendeTraViewRewardsTap)
                emitAction(Navigate2("MY_REWARDS"))
            }
            is RewardsEvent.JoinToday -> {
                eventTracker.logEvent(FendetraTapJoinToday)

                // A null studio or a null country code falls to the else branch; for example,
                // country code "CA" gives JOIN_CLASS_POINTS_CANADA, while "US" or null gives
                // JOIN_CLASS_POINTS_VERIFY_EMAIL.
                val path =  when(authService.getSelectedStudio()?.countryCode) {
                    "CA" -> {
                        "JOIN_CLASS_POINTS_CANADA"
                    }
                    else -> {
                        "JOIN_CLASS_POINTS_VERIFY_EMAIL"
                    }
                }

                emitAction(Navigate2(path))
            }
            else -> Unit
        }
    }

    /**
     * Error consumer for the bus subscription; under RxJava rules an error ends that subscription,
     * so no later join results are seen once it has logged.
     */
    class ResultErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logErrorWithCause(
                TAG,
                t,
                "Error receiving result event updates"
            )
        }
    }

    companion object {
        private const val TAG = "FendeTraViewModel"

    }
}
