/*
 * Turns waiver events into view-state updates and navigation for a studio waiver screen. The first
 * profile and studio received are stored, and the studio's waiver text plus the current session's
 * email fill the state. Retry clears the error, sets loading, and replays the stored studio, so it
 * needs an earlier StudioLoaded. The health-check event asks the repository to accept the waiver,
 * observes the result on the view model's scheduler, and then navigates on the response flag or
 * shows an error message.
 */
package app.studio5

import app.booking3.AuthService
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import extensions.observeOnSingle
import app.inject.NavigationAction
import app.waiver.BaseWaiverViewModel
import waiver.WaiverEvent
import app.waiver.WaiverViewState
import com.cyvator.api.entities.response.HealthCheckWaiverResponse
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.cache.UserProfileDto
import com.cyvator.core.studio.StudioDto

class StudioLocationPresenter(
    schedulersProvider: SchedulersProvider,
    private val userService: ProfileRepository,
    private val errorHandler: ErrorMessageProvider,
    private val authService: AuthService
) : BaseWaiverViewModel(schedulersProvider) {

    lateinit var location: StudioDto
    lateinit var userProfile: UserProfileDto

    override fun onEvent(event: WaiverEvent) {
        when (event) {
            is WaiverEvent.UserProfileLoaded -> {
                // Only the first profile is kept, and later UserProfileLoaded events are ignored
                // once one is stored.
                if (!::userProfile.isInitialized) {
                    onUserProfileLoaded(event.userProfile)
                }
            }
            is WaiverEvent.StudioLoaded -> {
                // Same guard for the studio, so a later StudioLoaded never replaces the stored
                // location. Retry goes around this guard.
                if (!::location.isInitialized) {
                    onStudioLoaded(event.studio)
                }
            }
            is WaiverEvent.Retry -> {
                setState(
                    getState().copy(
                        isLoading = true,
                        errorMessage = null
                    )
                )
                // Throws if no studio has been stored yet, because location is lateinit.
                onStudioLoaded(location)
            }
            is WaiverEvent.CheckHealthCheckWaiver -> {
                checkHealthCheckWaiver()
            }
            is WaiverEvent.ErrorMessage -> {
                setState(
                    getState().copy(
                        isLoading = false,
                        errorMessage = event.message
                    )
                )
            }
        }
    }

    private fun checkHealthCheckWaiver() {
        addDisposable(
            userService.acceptHealthWaiver()
                .observeOnSingle(observeScheduler())
                .subscribe(
                    { response -> handleHealthCheckResponse(response) },
                    { error -> handleHealthCheckError(error) }
                )
        )
    }

    private fun handleHealthCheckResponse(healthWaiver: HealthCheckWaiverResponse) {
        navigate(
            if (healthWaiver.user.locations == true) {
                NavigationAction.Navigate2("health_check_waiver_error")
            } else {
                NavigationAction.Finish()
            }
        )
    }

    private fun handleHealthCheckError(throwable: Throwable) {
        // The provider turns the throwable into the message that is shown.
        navigate(NavigationAction.ShowError(errorHandler.getErrorMessage(throwable)))
    }

    private fun onUserProfileLoaded(user: UserProfileDto) {
        userProfile = user
    }

    private fun onStudioLoaded(location: StudioDto) {
        this.location = location
        val currentSession = authService.getCurrentSession()
        // A null waiver text is shown as empty text.
        val waiverText = location.waiverText.orEmpty()
        setState(
            getState().copy(
                isLoading = false,
                waiverText = waiverText,
                email = currentSession?.getEmail()
            )
        )
    }

    companion object
}
