/*
 * Drives a studio switch: Init checks whether the stored account email has a location matching the
 * target studio id, and SignInClick then either logs into that studio with a stored password or
 * opens sign-up. The check result lives in state.hasAccount, while the switch data and the built
 * login request sit in lateinit fields, so SignInClick must arrive before anything reads them.
 * Every other action retries login with the last request. A SwitchStudio analytics event is logged
 * on each login subscription and on each sign-up navigation.
 */
package app.viewmodel

import analytics.events.AnalyticsTracker
import analytics.events.SwitchStudio
import app.booking3.AuthService
import app.booking3.StudioRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logError
import app.core.utils.logErrorWithCause
import app.dto.fromPackageDto
import app.dto.fromStudioDto
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.performance.SwitchStudioAction
import app.performance.SwitchStudioViewModel
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.booking.entities.StudioSwitchDto

class StudioSwitchViewModel(
    schedulersProvider: SchedulersProvider,
    private val eventTracker: AnalyticsTracker,
    private val authService: AuthService,
    private val studiosService: StudioRepository,
) : SwitchStudioViewModel(schedulersProvider) {

    /**
     * Assigned only in resolveStudioSwitch when a stored password exists; any read before that
     * throws, as the field is lateinit.
     */
    private lateinit var loginRequest: LoginRequest
    private lateinit var studioSwitchData: StudioSwitchDto

    /**
     * Sets hasAccount to whether any returned location id equals studioId, e.g. ids "a" and "b"
     * with studioId "b" gives true; on error only isLoading is cleared, so hasAccount keeps its
     * earlier value.
     */
    private fun checkStudioAccount(studioId: String) {
        studiosService.fetchLocationsForUser(getUserEmail())
            .doOnSubscribe { setState(state.copy(isLoading = true)) }
            .map { response ->
                response.locations.any { it.id == studioId }
            }
            .observeOnSingle(schedulers)
            .subscribe(
                { result ->
                    setState(state.copy(isLoading = false, hasAccount = result))
                },
                { error ->
                    logErrorWithCause(TAG, error, "Error checking if user has account for studio $studioId")
                    setState(state.copy(isLoading = false))
                }
            )
            .addTo()
    }

    /**
     * An error is logged when the stored id is null or empty, and the value is still returned
     * afterwards.
     */
    private fun getUserEmail(): String {
        val userEmail = authService.getStoredAccountId()
        if (userEmail.isNullOrEmpty()) {
            logError(TAG, "User email is null")
        }
        return userEmail
    }

    private fun logInToStudio() {
        authService.login(loginRequest)
            .doOnSubscribe {
                setState(state.copy(isLoading = true, isError = false))
                // Runs on every subscription, so each login retry logs another SwitchStudio event
                // before the result is known.
                sendStudioSelectedEvent()
            }
            .observeOnSingle(schedulers)
            .subscribe(
                { _ ->
                    setState(state.copy(isLoading = false))
                    // Navigates back only after a successful login; a failure sets isError
                    // instead, which the next attempt resets.
                    emitAction(NavigationAction.Navigate2(BACK_SCREEN))
                },
                { error ->
                    logErrorWithCause(TAG, error, "Error logging to studio ${loginRequest.studioId}")
                    setState(state.copy(isLoading = false, isError = true))
                }
            )
            .addTo()
    }

    private fun navigateToSignUp() {
        sendStudioSelectedEvent()
        emitAction(NavigationAction.Navigate2(SIGN_UP_SCREEN))
    }

    private fun resolveStudioSwitch() {
        // Login is tried only when the account check found the studio and a key is stored for this
        // email and target studio id; both other paths go to sign-up.
        if (state.hasAccount) {
            val userEmail = getUserEmail()
            val password = authService.getStoredKey(userEmail, studioSwitchData.targetStudio.id)
            if (password != null) {
                loginRequest = LoginRequest(
                    studioId = studioSwitchData.targetStudio.id,
                    studioName = studioSwitchData.targetStudio.name,
                    email = userEmail,
                    password = password
                )
                logInToStudio()
            } else {
                navigateToSignUp()
            }
        } else {
            navigateToSignUp()
        }
    }

    private fun sendStudioSelectedEvent() {
        val data = studioSwitchData
        // Package details take precedence: when present the event carries package params,
        // otherwise it carries the target studio as its location.
        if (data.packageDetails != null) {
            eventTracker.logEvent(
                SwitchStudio(
                    referringScreen = data.referringScreen,
                    packageParams = data.packageDetails!!.fromPackageDto()
                )
            )
        } else {
            eventTracker.logEvent(
                SwitchStudio(
                    referringScreen = data.referringScreen,
                    location = data.targetStudio.fromStudioDto()
                )
            )
        }
    }

    override fun handleEvent(event: SwitchStudioAction) {
        // Any action other than Init or SignInClick reuses the stored loginRequest, so it needs an
        // earlier SignInClick that reached the login branch.
        when (event) {
            is SwitchStudioAction.Init -> checkStudioAccount(event.targetStudioId)
            is SwitchStudioAction.SignInClick -> {
                studioSwitchData = event.data
                resolveStudioSwitch()
            }
            else -> logInToStudio()
        }
    }

    companion object {
        const val TAG = "StudioSwitchViewModel"
        const val SIGN_UP_SCREEN = "sign_up"
        const val BACK_SCREEN = "previous"
    }
}
