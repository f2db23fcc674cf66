/*
 * Handles the password-reset screen's one action by sending the entered email and the selected
 * location's id to the auth service, and shows the request's progress in the inherited state. When
 * the request is subscribed, the loading flag is set and any old error is cleared. Results arrive
 * on the schedulers' observation thread. A success logs an analytics event and clears loading. A
 * failure logs a failure event and the error, then stores a readable message from the error
 * provider. The subscription is handed to addDisposable.
 */
package app.factory

import analytics.events.AnalyticsTracker
import analytics.events.PasswordResetFailureEvent
import analytics.events.PasswordResetSuccessEvent
import app.booking3.AuthService
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.dto.fromStudioDto
import app.extensions3.observeOnCompletable
import app.studio.PasswordResetAction
import com.cyvator.api.entities.request.PasswordResetRequest
import com.cyvator.core.ErrorMessageProvider

class PasswordResetViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val errorHandler: ErrorMessageProvider,
    private val eventTracker: AnalyticsTracker
) : app.studio.PasswordResetViewModel(
    schedulersProvider,
) {
    companion object {
        private const val TAG = "PasswordResetViewModel"
    }

    override fun handleEvent(event: PasswordResetAction) {
        when (event) {
            is PasswordResetAction.PasswordResetEvent -> submitPasswordReset(event)
        }
    }

    private fun submitPasswordReset(event: PasswordResetAction.PasswordResetEvent) {
        // The Completable is subscribed at once. doOnSubscribe sets isLoading to true and
        // errorMessage to null as soon as it is subscribed, so a retry starts without the previous
        // error still showing.
        addDisposable(
            authService.resetPassword(PasswordResetRequest(event.email, event.location.id))
                .doOnSubscribe { state = state.copy(isLoading = true, errorMessage = null) }
                .observeOnCompletable(schedulers)
                .subscribe({
                    eventTracker.logEvent(PasswordResetSuccessEvent(event.location.fromStudioDto()))
                    state = state.copy(isLoading = false)
                }, { error ->
                    eventTracker.logEvent(PasswordResetFailureEvent(event.location.fromStudioDto()))
                    logErrorWithCause(TAG, error, "Error resetting password")
                    // The provider turns the raw error into the text the screen shows. isLoading
                    // is cleared in the same copy that sets the message.
                    val errorMessage = errorHandler.getErrorMessage(error)
                    state = state.copy(isLoading = false, errorMessage = errorMessage)
                })
        )
    }
}
