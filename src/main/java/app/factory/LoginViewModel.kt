package app.factory

import analytics.EventTracker
import analytics.ForgotPasswordClickedEvent
import analytics.LoginFailedEvent
import analytics.LoginSubmittedEvent
import analytics.LoginSucceededEvent
import base.ViewEffect
import brand.showsPasswordResetPrompt
import com.cyvator.api.entities.ErrorResponse
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.ErrorHandler
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import contract.AbstractLoginViewModel
import app.studio.LoginEvent
import rx.withSchedulers
import app.booking3.AuthService
import services.BrandService
import services.UserService
import tracking.toTrackedStudio
import util.AppLogger
import app.core.utils.SchedulersProvider

class LoginViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val userService: UserService,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker,
    private val brandService: BrandService
) : AbstractLoginViewModel(schedulersProvider) {

    companion object {
        private const val TAG = "LoginViewModel"
    }

    /**
     * A null params, or any destination other than these two, falls back to "home".
     */
    private fun destinationFor(params: NavigationParams?): ViewEffect.Navigate {
        val route = when (params?.destination) {
            AuthFlowDestination.ACCOUNT_DETAIL -> "account_detail"
            AuthFlowDestination.PREVIOUS -> "previous"
            else -> "home"
        }
        return ViewEffect.Navigate(route)
    }

    private fun login(event: LoginEvent.Submit) {
        // The studio id, its site id and the credentials all come from the submit event, not from
        // the view state.
        val request = LoginRequest(event.studio.id, event.studio.siteId, event.email, event.password)
        // Loading is set before the call is built, so it is already on when the request starts.
        setState(currentState.copy(isLoading = true))
        val disposable = authService.login(request)
            .map { session ->
                userService.getUser(true)
                    .ignoreElement()
                    .onErrorComplete()
                    .toSingleDefault(session)
                    .subscribeOn(schedulersProvider.io())
            }
            .map { destinationFor(event.navigationParams) }
            .withSchedulers(schedulersProvider)
            .subscribe({ navigation ->
                eventTracker.track(LoginSucceededEvent(event.studio.toTrackedStudio(), event.email, true))
                sendEffect(navigation)
            }, { error ->
                eventTracker.track(LoginFailedEvent(event.studio.toTrackedStudio(), event.email, true))
                AppLogger.error(TAG, error, "Error logging in to studio ${event.studio.id}")
                val parsedError = errorHandler.parseError(error, ErrorResponse::class.java)
                sendEffect(
                    ViewEffect.ShowError(
                        if (parsedError.code == 403 && brandService.currentBrand().showsPasswordResetPrompt()) {
                            "incorrect_password_reset_prompt"
                        } else {
                            parsedError.message
                        }
                    )
                )
                // Loading is reset only on failure; on success the screen navigates away with
                // loading still set.
                setState(currentState.copy(isLoading = false))
            })
        addDisposable(disposable)
    }

    override fun onEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.PasswordChanged -> setState(currentState.copy(password = event.password))
            is LoginEvent.Submit -> {
                // The attempt is tracked before login, so every submission is counted whether it
                // succeeds or fails.
                eventTracker.track(LoginSubmittedEvent(event.studio.toTrackedStudio(), event.email))
                login(event)
            }
            is LoginEvent.ForgotPassword -> {
                eventTracker.track(ForgotPasswordClickedEvent(event.studio.toTrackedStudio()))
                sendEffect(ViewEffect.Navigate("reset_password"))
            }
        }
    }
}
