package app.viewmodel

import app.booking3.AuthService
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.inject.NavigationAction
import app.performance.BaseMilestoneViewModel
import app.performance.MilestoneEvent
import app.performance.MilestoneEvent.ConfirmClick
import app.performance.MilestoneEvent.DismissClick
import app.performance.MilestoneEvent.Initialize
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
        userService.setPreferenceInt(event.milestoneType.progress)
    }

    override fun handleEvent(event: MilestoneEvent) {
        when (event) {
            is Initialize -> if (!initialized) {
                initialized = true
                logPreference(event)
                updateState(MilestoneViewState(
                    milestone = event.milestoneType,
                    date = if (event.date > 0L) DateTime.now().P0(event.date) else null,
                    autoTriggered = event.autoTriggered
                ))
            }
            else -> if (event is ConfirmClick) {
                updateState { state -> state.copy(loading = true) }
                // Throws if ConfirmClick arrives before Initialize has set a milestone.
                val milestone = requireNotNull(state.milestone)
                // The share screen receives the milestone paired with the user's first name.
                emitAction(NavigationAction.Navigate("share", milestone to authService.sessionOrDefault.firstName))
            } else if (event is DismissClick) {
                updateState { state -> state.copy(loading = false) }
            }
        }
    }
}
