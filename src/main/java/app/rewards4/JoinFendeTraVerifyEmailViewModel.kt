/*
 * Drives the email-verification step of joining through handleEvent. Init fills the screen state,
 * Back and Retry request a one-time code, SubmitCode checks it, Load opens the studio change, and
 * StudioSelected stores the new studio. Both network calls set a loading flag on subscribe and
 * clear it in either callback. They report each outcome as a navigation or an error action. A 422
 * response to a code request is handled like a verified email.
 */
package app.rewards4

import app.booking3.AuthService
import app.booking3.FendeTraRepository
import app.booking3.PackageRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.rewards2.StudioJoinEvent
import app.rewards2.StudioJoinViewModel
import app.studio.detail.toStudio
import analytics.events.AnalyticsTracker
import analytics.events.FendetraEmailVerificationFailure
import analytics.events.FendetraEmailVerificationSuccess
import analytics.events.ResendOtpTap
import analytics.events.SendEmailOtpTap
import com.cyvator.api.entities.ErrorResponse
import com.cyvator.core.ErrorMessageProvider
import studios.Brand

class JoinFendeTraVerifyEmailViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val fendeTraService: FendeTraRepository,
    private val packagesService: PackageRepository,
    private val authService: AuthService,
    private val brand: Brand,
    private val errorHandler: ErrorMessageProvider,
    private val communicationBus: CommunicationBus,
    private val eventTracker: AnalyticsTracker
) : StudioJoinViewModel(schedulersProvider) {
    /**
     * Passes the session email along with the navigation, or null when there is no session.
     */
    private fun emitChangeStudio() {
        emitAction(
            NavigationAction.Navigate(
                "change_studio",
                authService.getCurrentSession()?.email
            )
        )
    }

    /**
     * Requests a code. On success it navigates to the sent screen, while a false success flag
     * shows the returned error text, or an empty string if that text is null.
     */
    private fun sendVerificationCode() {
        fendeTraService.requestOtpCode()
            .observeOnSingle(schedulersProvider)
            .doOnSubscribe {
                state = state.copy(isLoading = true)
            }
            .subscribe({ otpResponse ->
                state = state.copy(isLoading = false, successSendCode = otpResponse.success)
                if (otpResponse.success) {
                    emitAction(NavigationAction.Navigate("success_send"))
                } else {
                    emitAction(NavigationAction.ShowError(otpResponse.error ?: ""))
                }
            }, { throwable ->
                logErrorWithCause("JoinFendeTraVerifyEmailViewModel", throwable,
                    "Error sending otp code"
                )
                state = state.copy(isLoading = false)
                val errorResponse =
                    errorHandler.getErrorResponse(throwable, ErrorResponse::class.java)
                // A 422 status is taken as an already verified email. It logs the success event
                // and continues with the selected studio id instead of showing an error.
                if (errorResponse.statusCode == 422) {
                    eventTracker.logEvent(FendetraEmailVerificationSuccess)
                    emitAction(
                        NavigationAction.Navigate(
                            "success_verify",
                            authService.getSelectedStudioId()
                        )
                    )
                } else {
                    // Any other failure shows the alternative message from the parsed error
                    // response.
                    emitAction(NavigationAction.ShowError(errorResponse.altMessage))
                }
            })
            .addTo()

        // This runs right after subscribing rather than in a callback, so the verify-email view
        // replaces the home studio view whatever the request's outcome.
        state = state.copy(showVerifyEmail = true, showHomeStudio = false)
    }

    /**
     * Unlike the code request, a thrown error here also stores its message in state before showing
     * it. A failed response only shows its error text.
     */
    private fun verifyOtpCode(otp: String) {
        fendeTraService.verifyOtpCode(otp)
            .observeOnSingle(schedulersProvider)
            .doOnSubscribe {
                state = state.copy(isLoading = true)
            }
            .subscribe({ otpResponse ->
                state = state.copy(isLoading = false)

                if (otpResponse.success) {
                    eventTracker.logEvent(FendetraEmailVerificationSuccess)

                    emitAction(
                        NavigationAction.Navigate(
                            "success_verify",
                            authService.getSelectedStudioId()
                        )
                    )

                } else {
                    eventTracker.logEvent(FendetraEmailVerificationFailure)

                    emitAction(NavigationAction.ShowError(otpResponse.error ?: ""))
                }
            }, { throwable ->
                logErrorWithCause("JoinFendeTraVerifyEmailViewModel", throwable,
                    "Error sending otp code"
                )
                eventTracker.logEvent(FendetraEmailVerificationFailure)

                val error = errorHandler.getErrorMessage(throwable)
                state = state.copy(isLoading = false, error = error)

                emitAction(NavigationAction.ShowError(error))
            })
            .addTo()
    }

    override fun handleEvent(event: StudioJoinEvent) {
        when (event) {
            // Back and Retry both re-request a code and differ only in the analytics event they
            // log.
            StudioJoinEvent.Back -> {
                eventTracker.logEvent(ResendOtpTap)
                sendVerificationCode()
            }

            is StudioJoinEvent.Init -> {
                // The local name shadows the brand property, but the right side still reads the
                // property because the local is not yet declared there.
                val brand = brand.name
                // A studio carried by the event wins. Otherwise the studio stored in the auth
                // service is used.
                val selectedStudio = event.studio?.toStudio() ?: authService.getSelectedStudio()
                val email = authService.getCurrentSession()?.email

                // With no session, the email is stored as an empty string.
                state = state.copy(
                    studio = selectedStudio,
                    brandName = brand,
                    email = email ?: ""
                )
            }

            StudioJoinEvent.Load -> emitChangeStudio()

            StudioJoinEvent.Retry -> {
                eventTracker.logEvent(SendEmailOtpTap)
                sendVerificationCode()
            }

            is StudioJoinEvent.StudioSelected -> {
                state = state.copy(studio = event.studio.toStudio())
            }

            is StudioJoinEvent.SubmitCode -> verifyOtpCode(event.optCode)
        }
    }
}
