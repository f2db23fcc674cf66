/*
 * Drives the phone lookup screen. handleEvent turns each PhoneLookupAction into either a
 * navigation action or one of two referral-service calls, one requesting a one-time code and one
 * verifying the phone. Each call sets isLoading when subscribed and clears it after success or
 * error. Each outcome becomes a named Navigate action carrying a PhoneResultModel. The call and
 * route chosen depend on state.state, LOOKUP or VERIFY, and every subscription is handed to
 * addDisposable.
 */
package app.phone

import app.booking3.ReferralService
import app.booking6.PhoneFormatter
import app.data.PreferenceStore
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.phonelookup.PhoneLookupAction
import app.phonelookup.PhoneLookupStep
import app.phonelookup.PhoneLookupViewModelBase
import app.referral.toDtoList
import analytics.events.AnalyticsTracker
import analytics.events.ReferTryClassNextStepTapEvent
import analytics.events.ReferVerifyCodeNextStepTapEvent
import analytics.events.ReferVerifyPhoneNextTapEvent
import app.core.utils.SchedulersProvider

class PhoneVerificationPresenter(
    schedulersProvider: SchedulersProvider,
    private val preferenceStore: PreferenceStore,
    private val referralService: ReferralService,
    private val eventTracker: AnalyticsTracker
) : PhoneLookupViewModelBase(schedulersProvider) {

    /**
     * Builds the result from state.phone plus the response's error, referrals and names, then
     * routes by response.success.
     */
    private fun verifyPhone(phone: String) {
        eventTracker.logEvent(ReferVerifyCodeNextStepTapEvent)
        referralService.verifyPhone(phone)
            .observeOnSingle(schedulers)
            .doOnSubscribe {
                updateState(state.copy(isLoading = true))
            }
            .subscribe({ response ->
                val result = PhoneResultModel(
                    state.phone,
                    response.error,
                    response.mobileReferrals?.let { toDtoList(it) },
                    response.firstName,
                    response.secondName
                )
                // The OTP code from the response is stored before navigating, whether the
                // verification succeeded or failed.
                preferenceStore.setOtpCode(response.otpCode)
                if (response.success) {
                    emitAction(NavigationAction.Navigate("success_verify", result))
                } else {
                    emitAction(NavigationAction.Navigate("error_verify", result))
                }
                updateState(state.copy(isLoading = false))
            }, { error ->
                emitAction(NavigationAction.Navigate("error_verify", PhoneResultModel(state.phone, error.message)))
                updateState(state.copy(isLoading = false))
            })
            .also { addDisposable(it) }
    }

    private fun sendOtp(phone: String) {
        eventTracker.logEvent(ReferTryClassNextStepTapEvent)
        // The service gets the nationally formatted number, while the result model keeps the phone
        // exactly as passed in.
        val cleanedPhone = PhoneFormatter().formatNational(phone)
        referralService.requestOtp(cleanedPhone)
            .observeOnSingle(schedulers)
            .doOnSubscribe {
                updateState(state.copy(isLoading = true))
            }
            .subscribe({ response ->
                val result = PhoneResultModel(phone, response.error)
                if (response.success) {
                    // A successful send goes to success_send from the LOOKUP step and to
                    // success_resend from any other step.
                    if(state.state == PhoneLookupStep.LOOKUP) {
                        emitAction(NavigationAction.Navigate("success_send", result))
                    } else {
                        emitAction(NavigationAction.Navigate("success_resend", result))
                    }
                } else {
                    emitAction(NavigationAction.Navigate("error_send", result))
                }
                updateState(state.copy(isLoading = false))
            }, { error ->
                emitAction(NavigationAction.Navigate("error_send", PhoneResultModel(phone, error.message)))
                updateState(state.copy(isLoading = false))
            })
            .also { addDisposable(it) }
    }

    override fun handleEvent(event: PhoneLookupAction) {
        when(event){
            is PhoneLookupAction.TapContinue -> {
                // Continue does nothing while the phone field is empty, so no request starts.
                if(state.phone.isNotEmpty()){
                    sendOtp(state.phone)
                }
            }
            is PhoneLookupAction.TapVerify -> {
                emitAction(NavigationAction.Navigate("skip"))
            }
            is PhoneLookupAction.Start -> {
                // Start navigates back from LOOKUP and to confirm from any other step.
                if(state.state == PhoneLookupStep.LOOKUP) {
                    emitAction(NavigationAction.Navigate("back"))
                } else {
                    emitAction(NavigationAction.Navigate("confirm"))
                }
            }
            is PhoneLookupAction.TapEnter -> {
                // Enter verifies the value in the VERIFY step and otherwise sends a code to it.
                if(state.state == PhoneLookupStep.VERIFY) {
                    verifyPhone(event.value)
                } else {
                    sendOtp(event.value)
                }
            }
            is PhoneLookupAction.TapResend -> {
                eventTracker.logEvent(ReferVerifyPhoneNextTapEvent)
            }
            is PhoneLookupAction.TapBack -> {
                emitAction(NavigationAction.Navigate("studio_selection"))
            }
        }
    }
}
