package app.waiver

import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnSingle
import app.inject.NavigationAction

/**
 * Shows the studio's health check waiver to the member and records their agreement at the
 * backend; the screen closes once it is recorded, and a failed agreement reports the waiver error.
 */
class HealthCheckWaiverViewModel(
    schedulersProvider: SchedulersProvider,
    private val profileRepository: ProfileRepository
) : BaseWaiverViewModel(schedulersProvider) {

    override fun handleEvent(event: WaiverAction) {
        when (event) {
            is WaiverAction.LoadStudio ->
                setState(state.copy(isLoading = false, waiverText = event.studio.healthCheckWaiver.orEmpty()))
            is WaiverAction.LoadProfile -> setState(state.copy(email = event.profile.email))
            WaiverAction.NavigateBack -> acceptWaiver()
            WaiverAction.Refresh -> setState(state.copy(errorMessage = null))
        }
    }

    private fun acceptWaiver() {
        addDisposable(profileRepository.acceptHealthWaiver()
            .observeOnSingle(schedulers)
            .doOnSubscribe { setState(state.copy(isProcessing = true)) }
            .subscribe({
                setState(state.copy(isProcessing = false))
                // The screen's refresh leaves it (back to the screen that opened it).
                emitAction(NavigationAction.Refresh)
            }, { error ->
                logErrorWithCause("HealthCheckWaiverViewModel", error, "Error accepting the health check waiver")
                setState(state.copy(isProcessing = false))
                emitAction(NavigationAction.Navigate("health_check_waiver_error"))
            }))
    }
}
