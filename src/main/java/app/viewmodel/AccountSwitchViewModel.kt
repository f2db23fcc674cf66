/*
 * Drives a studio-switch screen: Refresh loads the locations for the stored account, drops the
 * currently selected studio and publishes the rest with the current studio's name. Choosing a
 * studio looks up a stored key for the account and that studio. With a key it logs in and
 * navigates to "previous"; without one it navigates to "sign_up" carrying the studio. Every state
 * change is a copy of getState() passed to setState, and loginRequest must be set before
 * loginToStudio runs.
 */
package app.viewmodel

import app.booking3.AuthService
import app.booking3.StudioRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.performance.DashboardViewModel
import app.performance.StudioAction
import app.studio.detail.toStudioDto
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.studio.StudioDto

class AccountSwitchViewModel(
    schedulersProvider: SchedulersProvider,
    private val studiosService: StudioRepository,
    private val authService: AuthService,
) : DashboardViewModel(schedulersProvider) {
    companion object {
        private const val TAG = "AccountSwitchViewModel"
    }

    /**
     * Assigned only in onStudioSelected, just before a login. Retry reads it again only when
     * isAuthError is true, and only a failed login sets that flag.
     */
    private lateinit var loginRequest: LoginRequest

    private fun loadStudios() {
        val accountId = authService.getStoredAccountId()
        val currentStudio = authService.getSelectedStudioOrDefault()
        // The current studio is removed by id, so for locations A, B and C with B selected the
        // list holds A and C. The loading flag is raised when the fetch is subscribed.
        studiosService
            .fetchLocationsForUser(accountId)
            .doOnSubscribe { setState(getState().copy(isLoading = true, isError = false)) }
            .map { locations ->
                locations.locations
                    .filter { it.id != currentStudio.id }
                    .map { it.toStudioDto() }
            }.observeOnSingle(schedulers)
            .subscribe(
                { locations ->
                    setState(
                        getState().copy(
                            isLoading = false,
                            studioName = currentStudio.name,
                            userStudios = locations,
                        ),
                    )
                },
                {
                    logErrorWithCause(TAG, it, "Error fetching user studios")
                    // The previous studio list and name stay in state; only the flags change.
                    setState(getState().copy(isLoading = false, isError = true))
                },
            ).addTo()
    }

    private fun loginToStudio() {
        authService
            .login(loginRequest)
            .observeOnSingle(schedulers)
            .doOnSubscribe { setState(getState().copy(isLoading = true, isAuthError = false)) }
            .subscribe(
                {
                    setState(getState().copy(isLoading = false))
                    // Loading is cleared before navigation so the state is settled when the screen
                    // leaves.
                    emitAction(NavigationAction.Navigate2("previous"))
                },
                {
                    logErrorWithCause(TAG, it, "Error login to studio ${loginRequest.studioId}")
                    setState(getState().copy(isLoading = false, isAuthError = true))
                },
            ).addTo()
    }

    private fun onStudioSelected(event: StudioAction.SignInClick) {
        with(event.studioDto) {
            val userName = authService.getStoredAccountId()
            val key = authService.getStoredKey(userName, this.id)
            // A missing key sends the user to sign up with the chosen studio instead of attempting
            // a login.
            key?.let {
                loginRequest = LoginRequest(this.id, this.name, userName, it)
                loginToStudio()
            } ?: goToSignUp(this)
        }
    }

    private fun goToSignUp(dto: StudioDto?) {
        setState(getState().copy(isLoading = false))
        emitAction(NavigationAction.Navigate2("sign_up", dto))
    }

    override fun handleAction(event: StudioAction) {
        when (event) {
            is StudioAction.Refresh -> loadStudios()
            is StudioAction.Close -> goToSignUp(null)
            is StudioAction.Retry -> {
                // Repeats whichever request failed. isAuthError is reset only when a login starts,
                // so after a failed login every Retry tries the login again.
                if (getState().isAuthError) loginToStudio() else loadStudios()
            }
            is StudioAction.SignInClick -> onStudioSelected(event)
        }
    }
}
