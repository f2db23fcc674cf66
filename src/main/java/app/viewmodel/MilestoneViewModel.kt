/*
 * Drives a milestone screen. The first Initialize event stores the milestone's progress as an int
 * preference and replaces the whole view state with the milestone, its date and whether it was
 * auto-triggered. Confirm sets loading and navigates to "share" with the milestone and the
 * session's first name, while Dismiss clears loading. Confirm relies on an earlier Initialize,
 * because it reads the milestone from the state.
 */
package app.viewmodel

import app.booking3.AuthService
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.inject.NavigationAction
import app.performance.MilestoneViewModel as BaseMilestoneViewModel
import app.performance.MilestoneAction as MilestoneEvent
import app.performance.MilestoneAction.ConfirmClick
import app.performance.MilestoneAction.DismissClick
import app.performance.MilestoneAction.Initialize
import app.performance.MilestoneViewState
import org.joda.time.DateTime

class MilestoneViewModel(
        schedulersProvider: SchedulersProvider,
        private val userService: ProfileRepository,
        private val authService: AuthService
) : BaseMilestoneViewModel(schedulersProvider) {

    // Ensures Initialize is only handled once.
    private var initialized = false

    private fun logPreference(event: Initialize) {
        userService.setPreferenceInt(event.type.progress)
    }

    override fun handleEvent(event: MilestoneEvent) {
        when (event) {
            is Initialize -> if (!initialized) {
                initialized = true
                logPreference(event)
                updateState(MilestoneViewState(
                    milestone = event.type,
                    date = if (event.date > 0L) DateTime.now().withMillis(event.date) else null,
                    isAutoTriggered = event.isAutoTriggered
                ))
            }
            else -> if (event is ConfirmClick) {
                updateState { state -> state.copy(isLoading = true) }
                // Throws if Confirm arrives before Initialize has set a milestone.
                val milestone = requireNotNull(state.milestone)
                emitAction(NavigationAction.Navigate2("share", milestone to authService.getSessionOrDefault().firstName))
            } else if (event is DismissClick) {
                updateState { state -> state.copy(isLoading = false) }
            }
        }
    }
}
