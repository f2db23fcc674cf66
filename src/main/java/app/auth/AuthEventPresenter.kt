/*
 * Turns UI states into side effects. handleEvent resolves each state through mapEvent, logs the
 * paired analytics event when there is one, then emits a navigation action when a destination is
 * paired.
 */
package app.auth

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import analytics.events.HomeTryClassTapEvent
import analytics.events.WelcomeContinueAsGuestTap
import app.core.utils.SchedulersProvider
import app.inject.NavigationAction
import viewmodel.BaseViewModel
import viewmodel.UiState

class AuthEventPresenter(
    schedulersProvider: SchedulersProvider,
    private val eventTracker:AnalyticsTracker
) : BaseViewModel(schedulersProvider) {

    // Pairs an event with the analytics event to log and the destination to navigate to.
    private fun mapEvent(event: UiState): Pair<AnalyticsEvent?, String?> {
        return when (event) {
            UiState.Loading -> Pair(null, "login")
            UiState.Idle -> Pair(WelcomeContinueAsGuestTap, "guest")
            UiState.Failed -> Pair(HomeTryClassTapEvent,"tryclass")
            else -> Pair(null,null)
        }
    }

    override fun handleEvent(event: UiState) {
        val (analyticsEvent, nextScreen) = mapEvent(event)

        // Logging runs before navigation. Loading navigates to login without logging, and any
        // state outside the three listed does nothing.
        analyticsEvent?.let(eventTracker::logEvent)
        nextScreen?.let {
            emitAction(NavigationAction.Navigate2(it))
        }
    }
}
