package app.factory

import analytics.EmailSubmittedEvent
import analytics.EventTracker
import analytics.StudioSelectionClickedEvent
import analytics.XpassLoginClickedEvent
import analytics.XpassStudioClickedEvent
import base.ViewEffect
import studios.Brand
import brand.hasRegistration
import com.cyvator.core.ErrorHandler
import contract.AbstractEmailCheckViewModel
import contract.EmailCheckEvent
import rx.withSchedulers
import services.StudiosService
import util.AppLogger
import app.core.utils.SchedulersProvider
import java.util.Locale

class EmailCheckViewModel(
    schedulersProvider: SchedulersProvider,
    private val eventTracker: EventTracker,
    private val studiosService: StudiosService,
    private val brand: Brand,
    private val errorHandler: ErrorHandler
) : AbstractEmailCheckViewModel(schedulersProvider) {

    companion object {
        private const val TAG = "EmailCheckViewModel"
    }

    // Routes to login when the email already has studios, otherwise to registration or studio selection
    private fun checkEmail(email: String) {
        val disposable = studiosService.getUserLocations(email)
            .withSchedulers(schedulersProvider)
            .doOnSubscribe { setState(currentState.copy(isLoading = true)) }
            .subscribe({ response ->
                val hasLocations = response.locations.isNotEmpty()
                // Loading is cleared before the navigation effect, so the screen is not left
                // loading on return.
                setState(currentState.copy(isLoading = false))
                // Existing locations take priority over registration, so a brand with registration
                // still sends a known email to login, using only its first location.
                val (route, argument) = when {
                    hasLocations -> "login" to response.locations.first()
                    brand.hasRegistration() -> "register" to email
                    else -> "studio_selection" to email
                }
                sendEffect(ViewEffect.Navigate(route, argument))
            }, { error ->
                AppLogger.error(TAG, error, "Error obtaining user studios to login")
                setState(currentState.copy(isLoading = false))
                sendEffect(ViewEffect.ShowError(errorHandler.getErrorMessage(error)))
            })
        // The request is held with the view model's disposables, so it is disposed together with
        // them.
        addDisposable(disposable)
    }

    private fun navigateToXpassStudio(studioKey: String) {
        sendEffect(ViewEffect.Navigate("xpass_choose_studio", studioKey))
    }

    override fun onEvent(event: EmailCheckEvent) {
        when (event) {
            EmailCheckEvent.SelectStudioClicked -> {
                eventTracker.track(StudioSelectionClickedEvent)
                // No argument is passed; the email is not carried to studio selection.
                sendEffect(ViewEffect.Navigate("studio_selection", null))
            }
            EmailCheckEvent.XpassLoginClicked -> {
                eventTracker.track(XpassLoginClickedEvent)
                // Locale.ROOT keeps the key the same whatever the device locale, since a locale
                // such as Turkish lowercases "I" differently.
                val brandKey = brand.key.lowercase(Locale.ROOT)
                sendEffect(ViewEffect.Navigate("xpass_login", brandKey))
            }
            is EmailCheckEvent.EmailSubmitted -> {
                // Submission is tracked before the lookup starts, so it is counted even when the
                // lookup fails.
                eventTracker.track(EmailSubmittedEvent(event.email))
                checkEmail(event.email)
            }
            is EmailCheckEvent.XpassStudioSelected -> {
                eventTracker.track(XpassStudioClickedEvent)
                navigateToXpassStudio(event.studio.key)
            }
        }
    }
}
