/*
 * Drives the waiver-signing step. It fetches the waiver text for a studio, then either registers a
 * new user or completes a referred prospect's account, and finally emits a navigation action
 * chosen from the navigation params. The location field is set by the first LoadWaiver action and
 * is read by the retry, registration and referral paths. LoadWaiver must therefore come before
 * those paths, or reading the lateinit field throws. Both submission paths set isLoading and
 * isRegistering on subscribe and refresh the user profile after success, ignoring any errors from
 * that refresh. On failure they log the error, clear both flags and emit ShowError.
 */
package app.factory

import analytics.events.AnalyticsTracker
import analytics.events.AuthenticationFailureEvent
import analytics.events.Success as AuthenticationSuccessEvent
import analytics.events.SignWaiverFinishTapEvent
import analytics.events.SignWaiverReferredFinishTapEvent
import app.booking3.AuthService
import app.booking3.ProfileRepository
import app.booking3.ReferralService
import app.booking3.StudioRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logError
import app.core.utils.logErrorWithCause
import app.data.PreferenceStore
import app.dto.fromStudioDto
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.studio.WaiverEffect
import app.studio.toUserRegistration
import com.cyvator.api.entities.request.UpdateReferralRequest
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.studio.StudioDto

class WaiverViewModel(
    schedulersProvider: SchedulersProvider,
    private val preferenceStore: PreferenceStore,
    private val studiosService:StudioRepository,
    private val authService: AuthService,
    private val referralService:ReferralService,
    private val userService: ProfileRepository,
    private val errorHandler: ErrorMessageProvider,
    private val eventTracker: AnalyticsTracker
) : app.studio.WaiverViewModel(
    schedulersProvider,
) {
    companion object {
        private const val TAG = "WaiverViewModel"
    }

    /**
     * Holds the studio whose waiver was last requested. Its initialized state is also the guard
     * that stops LoadWaiver from fetching again.
     */
    lateinit var location: StudioDto

    /**
     * The fetch only clears isLoading. Setting it is up to the caller, as the NoNavigation retry
     * does. On failure the mapped message is stored in state instead of being emitted as an
     * action.
     */
    private fun loadWaiverForStudio(dto: StudioDto) {
        location = dto
        addDisposable(

            studiosService.fetchWaiver(dto.id)
                .observeOnSingle(schedulers)
                .subscribe({
                    setState(state.copy(isLoading = false, waiverText = it.contract.body))
                }, {
                    logErrorWithCause(TAG, it, "Error loading waiver for studio ${dto.id}")
                    val error = errorHandler.getErrorMessage(it)
                    setState(state.copy(isLoading = false, errorMessage = error))
                })

        )
    }


    override fun handleEvent(event: WaiverEffect) {
        when (event) {
            is WaiverEffect.LoadWaiver -> {
                // Only the first LoadWaiver starts a fetch. Later ones are ignored, even if they
                // carry a different location, so the screen keeps the first studio's waiver.
                if (!this::location.isInitialized) loadWaiverForStudio(event.location)
            }

            is WaiverEffect.NoNavigation -> {
                // This is the retry path. It shows loading and clears the old error, then fetches
                // again for the stored location, which must already have been set by LoadWaiver.
                setState(state.copy(isLoading = true, errorMessage = null))
                loadWaiverForStudio(location)
            }

            is WaiverEffect.Register -> {
                eventTracker.logEvent(SignWaiverFinishTapEvent(location.fromStudioDto(), event.registrationFormDto.email))
                registerUser(event)
            }

            is WaiverEffect.RegisterProspect -> {
                eventTracker.logEvent(SignWaiverReferredFinishTapEvent(
                    location.fromStudioDto(),
                    event.registrationFormDto.phone
                ))
                updateReferral(event)
            }
        }
    }

    /**
     * Null params, or any destination other than PREVIOUS or ACCOUNT_DETAIL, falls through to
     * "home". For example, ACCOUNT_DETAIL yields Navigate2("account_detail").
     */
    private fun buildNavigationEvent(params: NavigationParams?): NavigationAction.Navigate2 {
        val destination = when (params?.destination) {
            AuthFlowDestination.PREVIOUS -> "previous"
            AuthFlowDestination.ACCOUNT_DETAIL -> "account_detail"
            else -> "home"
        }
        return NavigationAction.Navigate2(destination)
    }

    private fun registerUser(u: WaiverEffect.Register) {
        // The registration carries the stored location's id and name, not the studio held in the
        // form data.
        val userRegistration =
            u.registrationFormDto.toUserRegistration(location.id, location.name)
        addDisposable(

            authService.register(userRegistration)
                .flatMap {
                    // The profile refresh runs on the io scheduler, and its result and errors are
                    // dropped. toSingleDefault passes the register result through, so a failed
                    // refresh still counts as a successful registration.
                    userService.loadUserProfile(refresh = true).ignoreElements()
                        .onErrorComplete()
                        .toSingleDefault(it)
                        .subscribeOn(schedulers.ioScheduler())
                }
                .map {
                    // The register result is dropped at this point. Only the navigation params
                    // decide the destination.
                    buildNavigationEvent(u.navigationParams)
                }
                .doOnSubscribe {
                    setState(
                        state.copy(
                            isLoading = true,
                            isRegistering = true
                        )
                    )
                }
                .observeOnSingle(schedulers)
                .subscribe({ navEvent ->
                    eventTracker.logEvent(AuthenticationSuccessEvent(location.fromStudioDto(), userRegistration.email, false))
                    // On success the loading and registering flags stay set, and only the
                    // navigation action is emitted.
                    emitAction(navEvent)
                }, { registrationError ->
                    eventTracker.logEvent(AuthenticationFailureEvent(location.fromStudioDto(), userRegistration.email, false))
                    logErrorWithCause(TAG, registrationError, "Error registering user in studio ${location.id}")
                    val error = errorHandler.getErrorMessage(registrationError)
                    // Unlike a waiver-fetch failure, a registration error is shown through a
                    // ShowError action and is not stored in state.
                    setState(state.copy(isLoading = false, isRegistering = false))
                    emitAction(NavigationAction.ShowError(error))
                })

        )
    }

    private fun updateReferral(updateReferral: WaiverEffect.RegisterProspect) {
        // If either the stored referral id or the otp code is null, no request is made, only
        // ShowError is emitted, and the loading flags are left as they were.
        if (preferenceStore.referralId == null || preferenceStore.otpCode == null) {
            emitAction(NavigationAction.ShowError("Cannot update prospect user, referralID and/or otpCode not found..."))
        } else {
            addDisposable(
                referralService.updateReferral(
                    UpdateReferralRequest(
                        updateReferral.registrationFormDto.email,
                        password = updateReferral.registrationFormDto.password,
                        referralId = preferenceStore.referralId!!,
                        otpCode = preferenceStore.otpCode!!,
                        firstName = updateReferral.registrationFormDto.firstName,
                        lastName = updateReferral.registrationFormDto.lastName,
                        true,
                    ),
                    updateReferral.registrationFormDto.studioDto
                )
                    .doOnSubscribe { setState(state.copy(isLoading = true, isRegistering = true)) }
                    .observeOnSingle(schedulers)
                    .subscribe({
                        // A response can arrive without an exception but still report failure
                        // through success being false. That case is handled like an error, using
                        // the response's own error text.
                        if (it.success) {
                            // This profile refresh runs without waiting. Its subscription is not
                            // passed to addDisposable, its errors are swallowed, and navigation is
                            // emitted straight away.
                            userService.loadUserProfile(true).ignoreElements()
                                .onErrorComplete()
                                .toSingleDefault(it)
                                .subscribeOn(schedulers.ioScheduler())
                                .subscribe()
                            emitAction(buildNavigationEvent(updateReferral.navigationParams))

                        } else {
                            // The fallback is used when the failed response carries no error
                            // text.
                            val errorMsg = it.error ?: "Something went wrong"
                            logError(TAG, errorMsg)
                            setState(state.copy(isLoading = false, isRegistering = false))
                            emitAction(NavigationAction.ShowError(errorMsg))
                        }


                    }, {
                        // Request failures end up here. They are mapped through the error provider
                        // and shown via ShowError after both flags are cleared.
                        logErrorWithCause(TAG, it, "Error updating user (aka registering prospect)")
                        val error = errorHandler.getErrorMessage(it)
                        setState(state.copy(isLoading = false, isRegistering = false))
                        emitAction(NavigationAction.ShowError(error))
                    })
            )
        }
    }
}
