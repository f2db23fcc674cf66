/*
 * Turns welcome-screen auth events into analytics logs and navigation actions. Only the email
 * check is asynchronous: it queries the studio repository for the email, sets and clears the
 * loading flag in state, and then emits either a navigation or an error action. Every other event
 * logs one analytics event and emits a navigation action at once. The email-check subscription is
 * passed to addDisposable instead of being dropped.
 */
package app.factory

import analytics.events.AnalyticsTracker
import analytics.events.WelcomeContinueAsGuestTap
import analytics.events.WelcomeLogin
import analytics.events.WelcomeNextTapEvent
import analytics.events.XpassWelnoRio
import app.booking3.StudioRepository
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.studio.AuthEvent
import app.studio.AuthViewModel
import studios.Brand
import studios.alwaysEnabled
import com.cyvator.core.ErrorMessageProvider
import app.core.utils.SchedulersProvider
import java.util.Locale

class EmailCheckViewModel(
    schedulersProvider: SchedulersProvider,
    private val eventTracker: AnalyticsTracker,
    private val studiosService: StudioRepository,
    private val brand: Brand,
    private val errorHandler: ErrorMessageProvider
) : AuthViewModel(schedulersProvider) {

    companion object {
        private const val TAG = "EmailCheckViewModel"
    }

    // Routes to login when the email already has studios, otherwise to registration or studio selection
    private fun checkEmail(email: String) {
        // Loading turns on in doOnSubscribe, so it starts only when the request is subscribed.
        // Both the success branch and the error branch clear it again.
        val disposable = studiosService.fetchLocationsForUser(email)
            .observeOnSingle(schedulers)
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe({ response ->
                val hasLocations = response.locations.isNotEmpty()
                state = state.copy(isLoading = false)
                // Branch order matters. Existing locations win even when the brand check would
                // pass: a response with two locations goes to "login" with the first one. Only an
                // empty list reaches the brand check. The argument is a location for login and the
                // email string otherwise.
                val (route, argument) = when {
                    hasLocations -> "login" to response.locations.first()
                    brand.alwaysEnabled() -> "register" to email
                    else -> "studio_selection" to email
                }
                emitAction(NavigationAction.Navigate2(route, argument))
            }, { error ->
                logErrorWithCause(TAG, error, "Error obtaining user studios to login")
                state = state.copy(isLoading = false)
                // On failure the user gets an error message from the provider instead of a
                // navigation, so the screen does not change.
                emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(error)))
            })
        addDisposable(disposable)
    }

    private fun navigateToXpassStudio(studioKey: String) {
        emitAction(NavigationAction.Navigate2("xpass_choose_studio", studioKey))
    }

    override fun handleEvent(event: AuthEvent) {
        when (event) {
            AuthEvent.Continue -> {
                eventTracker.logEvent(WelcomeContinueAsGuestTap)
                // The guest path passes a null argument, so no email or location reaches the
                // destination.
                emitAction(NavigationAction.Navigate2("studio_selection", null))
            }
            AuthEvent.Cancel -> {
                eventTracker.logEvent(WelcomeLogin)
                // Locale.ROOT keeps the lowercased key the same whatever the device locale is, for
                // example with Turkish dotted and dotless I.
                val brandKey = brand.key.lowercase(Locale.ROOT)
                emitAction(NavigationAction.Navigate2("xpass_login", brandKey))
            }
            is AuthEvent.CheckEmail -> {
                eventTracker.logEvent(WelcomeNextTapEvent(event.email))
                checkEmail(event.email)
            }
            is AuthEvent.OnXpassDeeplinkHandled -> {
                eventTracker.logEvent(XpassWelnoRio)
                // The deeplink's accessToken is what gets passed as the studio key argument of the
                // xpass studio route.
                navigateToXpassStudio(event.params.accessToken)
            }
        }
    }
}
