/*
 * Handles login-screen events. Selecting a studio updates state, forgot-password emits the reset
 * route, and a login submission runs the authentication chain. That chain calls the auth service,
 * then reloads the user profile without letting its failure matter, then picks a route from the
 * event's navigation params. Success logs an analytics event and emits the navigation. Failure
 * logs, parses the error body and emits one of two messages, then clears the loading flag.
 */
package app.factory

import analytics.events.AnalyticsTracker
import analytics.events.LoginFailedEvent
import analytics.events.LoginNextTapEvent
import analytics.events.LoginSucceededEvent
import analytics.events.SubmitForgotPassword
import app.inject.NavigationAction
import brand.showsPasswordResetPrompt
import com.cyvator.api.entities.ErrorResponse
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import app.studio.LoginEvent
import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking3.ProfileRepository
import app.core.utils.logErrorWithCause
import app.dto.fromStudioDto
import app.extensions3.observeOnSingle
import app.core.utils.SchedulersProvider

class LoginViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val userService: ProfileRepository,
    private val errorHandler: ErrorMessageProvider,
    private val eventTracker: AnalyticsTracker,
    private val brandService: ClassCatalogRepository
) : app.studio.LoginViewModel(schedulersProvider) {

    companion object {
        private const val TAG = "LoginViewModel"
    }

    /**
     * Null params, a null destination or any other value all fall through to "home". For example,
     * ACCOUNT_DETAIL gives "account_detail" and PREVIOUS gives "previous".
     */
    private fun destinationFor(params: NavigationParams?): NavigationAction {
        val route = when (params?.destination) {
            AuthFlowDestination.ACCOUNT_DETAIL -> "account_detail"
            AuthFlowDestination.PREVIOUS -> "previous"
            else -> "home"
        }
        return NavigationAction.Navigate2(route)
    }

    private fun login(event: LoginEvent.Login) {
        // The studio id, its name and the credentials all come from the submit event, not from
        // the view state.
        val request = LoginRequest(event.studio.id, event.studio.name, event.email, event.password)
        state = state.copy(isLoading = true)
        // The profile reload is turned into a completion, and any error is swallowed before the
        // session is re-emitted, so a profile failure cannot fail the login. It runs on the IO
        // scheduler. The session itself is discarded by the map, and only the event's params pick
        // the route.
        val disposable = authService.login(request)
            .flatMap { session ->
                userService.loadUserProfile(true)
                    .ignoreElements()
                    .onErrorComplete()
                    .toSingleDefault(session)
                    .subscribeOn(schedulers.ioScheduler())
            }
            .map { destinationFor(event.navigationParams) }
            .observeOnSingle(schedulers)
            .subscribe({ navigation ->
                eventTracker.logEvent(LoginSucceededEvent(event.studio.fromStudioDto(), event.email, true))
                emitAction(navigation)
            }, { error ->
                eventTracker.logEvent(LoginFailedEvent(event.studio.fromStudioDto(), event.email, true))
                logErrorWithCause(TAG, error, "Error logging in to studio ${event.studio.id}")
                // The error is parsed as an ErrorResponse. A 403 on a brand that shows the reset
                // prompt yields the prompt key. Any other case, such as a 401 or a 403 on other
                // brands, shows altMessage.
                val parsedError = errorHandler.getErrorResponse(error, ErrorResponse::class.java)
                emitAction(
                    NavigationAction.ShowError(
                        if (parsedError.statusCode == 403 && brandService.getBrand().showsPasswordResetPrompt()) {
                            "incorrect_password_reset_prompt"
                        } else {
                            parsedError.altMessage
                        }
                    )
                )
                // The loading flag is cleared only after the error action has been emitted.
                state = state.copy(isLoading = false)
            })
        addDisposable(disposable)
    }

    override fun handleEvent(event: LoginEvent) {
        // StudioSelected only updates state and emits nothing. The Login event carries its own
        // studio.
        when (event) {
            is LoginEvent.StudioSelected -> state = state.copy(selectedStudio = event.studio)
            is LoginEvent.Login -> {
                // The tap is logged before the request starts, so it is recorded whatever the
                // outcome. The success or failure event is logged later, from the subscription.
                eventTracker.logEvent(LoginNextTapEvent(event.studio.fromStudioDto(), event.email))
                login(event)
            }
            is LoginEvent.ForgotPassword -> {
                eventTracker.logEvent(SubmitForgotPassword(event.studio.fromStudioDto()))
                // The studio is used only for the analytics event; the reset route gets no studio
                // or email argument.
                emitAction(NavigationAction.Navigate2("reset_password"))
            }
        }
    }
}
