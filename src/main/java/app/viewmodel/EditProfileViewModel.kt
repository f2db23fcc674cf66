/*
 * Backs a profile edit screen by loading the user's profile into state when created, then
 * reloading or submitting edits on ProfileAction events. Each request is an Rx Single observed via
 * observeOnSingle on the shared schedulers, and every outcome goes through
 * setState(state.copy(...)), so only the named fields change. Updates log analytics events before
 * the request and emit a message or error action afterward, while load failures keep their error
 * text in state.
 */
package app.viewmodel

import analytics.events.AnalyticsTracker
import analytics.events.MetricsToggleEvent
import analytics.events.ProfileUpdateFailureTap
import analytics.events.ProfileUpdateSubmitTap
import analytics.events.ProfileUpdateSuccessTap
import app.booking3.ClassCatalogRepository
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.mapping.UserProfileEntity
import app.performance.EditProfileViewModel as BaseEditProfileViewModel
import app.performance.ProfileAction
import app.resources.StringLookup
import com.cyvator.core.ErrorMessageProvider
import studios.isCycleBar

class EditProfileViewModel(
    schedulersProvider: SchedulersProvider,
    private val userService: ProfileRepository,
    private val brandService: ClassCatalogRepository,
    private val stringProvider: StringLookup,
    private val errorHandler: ErrorMessageProvider,
    private val eventTracker: AnalyticsTracker
) : BaseEditProfileViewModel(schedulersProvider) {

    /**
     * Starts the first load during construction, so the screen enters a loading state without a
     * Reload action.
     */
    init {
        loadProfile()
    }

    private fun loadProfile() {
        // Only the first profile emission is used; a stream that completes empty becomes an error
        // through firstOrError and takes the error branch.
        userService.getUserProfile()
            .firstOrError()
            .observeOnSingle(schedulers)
            .doOnSubscribe { setState(state.copy(isLoading = true, error = null)) }
            .subscribe(
                { profile ->
                    setState(state.copy(
                        isLoading = false,
                        userDetails = profile,
                        isLeaderBoardShown = brandService.getBrand().isCycleBar(),
                        useMetricSystem = userService.isSupportedCountry
                    ))
                },
                { error ->
                    logErrorWithCause(TAG, error, "Error fetching user profile")
                    // The error text stays in state until the next load clears it in
                    // doOnSubscribe.
                    val errorText = errorHandler.getErrorMessage(error)
                    setState(state.copy(isLoading = false, error = errorText))
                }
            )
            .addTo()
    }

    private fun updateProfile(profile: UserProfileEntity) {
        // The toggle event fires when no profile is loaded yet or when the hide-metrics flag
        // changes; public is the inverse of hideMetrics.
        if (state.userDetails == null || state.userDetails?.hideMetrics != profile.hideMetrics) {
            // For example, a loaded profile with hideMetrics false and a submitted one with true
            // logs public = false; resubmitting with the flag unchanged logs nothing here.
            eventTracker.logEvent(MetricsToggleEvent(public = !profile.hideMetrics))
        }
        eventTracker.logEvent(ProfileUpdateSubmitTap)
        // updatedUserDetails holds the pending edit while the request runs; success clears it,
        // while failure leaves it in place and only resets isProcessing.
        setState(state.copy(isProcessing = true, updatedUserDetails = profile))
        userService.updateProfile(profile)
            .observeOnSingle(schedulers)
            .subscribe(
                { updatedProfile ->
                    eventTracker.logEvent(ProfileUpdateSuccessTap)
                    // userDetails takes the profile returned by the repository, not the submitted
                    // one, so later toggle checks compare against it.
                    setState(state.copy(isProcessing = false, userDetails = updatedProfile, updatedUserDetails = null))
                    emitAction(NavigationAction.ShowMessage(stringProvider.getString(23)))
                },
                { error ->
                    logErrorWithCause(TAG, error, "Error updating user profile")
                    eventTracker.logEvent(ProfileUpdateFailureTap)
                    val errorText = errorHandler.getErrorMessage(error)
                    setState(state.copy(isProcessing = false))
                    emitAction(NavigationAction.ShowError(errorText))
                }
            )
            .addTo()
    }

    override fun handleEvent(event: ProfileAction) {
        when (event) {
            is ProfileAction.Reload -> loadProfile()
            is ProfileAction.UpdateProfileAction -> updateProfile(event.updateProfile)
        }
    }

    companion object {
        const val TAG = "EditProfileViewModel"
    }
}
