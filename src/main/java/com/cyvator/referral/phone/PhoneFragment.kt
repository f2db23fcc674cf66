/*
 * Drives one step of a phone lookup flow. Navigation arguments seed the view model's step and
 * phone, and each PhoneLookupViewState is rendered into the binding. User callbacks from
 * PhoneNavigationListener become PhoneLookupAction events for the view model. Its
 * NavigationAction.Navigate replies, keyed by screen name, come back through onNavigationAction,
 * which shows alert dialogs or moves on to registration, studio selection or another phone step.
 * The referralModeEnabled navigation argument is forwarded to each registration and phone
 * destination opened here.
 */
package com.cyvator.referral.phone

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.PhoneFragmentArgs
import app.account.PhoneNavigationListener
import app.account.PhoneViewModel
import app.cache.DialogRouter
import app.core.utils.logDebug
import app.core.utils.logInfo
import app.di2.ViewModelProviderFactory
import app.extensions.hideKeyboard
import app.cache.DialogNavigator
import com.cyvator.auth.AuthNavDirections
import com.cyvator.auth.AuthScreens
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.model3.OperationResult
import app.phonelookup.PhoneLookupAction
import app.phonelookup.PhoneLookupStep
import app.phonelookup.PhoneLookupViewModelBase
import app.phonelookup.PhoneLookupViewState
import app.res.AppConfig
import com.cyvator.R
import com.cyvator.core.Marker2
import com.cyvator.core.referral.phone.PhoneParamsModel
import app.ui.binding.StatusBinding
import app.phone.PhoneResultModel
import com.cyvator.xpass.models.common.XpassAlertModel
import studios.isNotStrideOrRowHouse
import viewbinding.FragmentBindingDelegate
import xpass.alert.AlertType
import xpass.alert.NavigationDirections

/**
 * The injected factory is only captured by the viewModels lambda, so the view model is built on
 * first access of viewModel rather than at construction.
 */
class PhoneFragment(viewModelFactory: ViewModelProviderFactory<PhoneLookupViewModelBase>) : AbstractFragment<PhoneLookupViewState, PhoneLookupAction>(), Marker2, PhoneNavigationListener {

    override val viewModel: PhoneLookupViewModelBase by viewModels { viewModelFactory }
    override val binding: StatusBinding by FragmentBindingDelegate(R.layout.fragment_phone)
    /**
     * Supplies model.step, model.phone and referralModeEnabled, which are read lazily in several
     * handlers.
     */
    private val navArgs : PhoneFragmentArgs by navArgs()

    override val logTag: String
        get() = "PhoneFragment"

    /**
     * The binding's account object is replaced with a new PhoneViewModel on every state update,
     * built from the current step, while setFlag receives the loading flag.
     */
    override fun onViewStateUpdate(state: PhoneLookupViewState) {
        binding.setFlag(state.isLoading)
        binding.account = PhoneViewModel(requireContext(), state.state, resources)
    }

    /**
     * The view model's state is overwritten from the navigation arguments before the first render,
     * so the screen opens on the step the caller asked for.
     */
    override fun onViewInflated() {
        val s = navArgs.model.step
        viewModel.state.state = s
        viewModel.state.phone = navArgs.model.phone
        binding.account = PhoneViewModel(requireContext(), s, resources)
        // Passes this fragment, which implements PhoneNavigationListener, to the binding.
        binding.setSettings(this)
        // System back asks for confirmation before leaving the flow
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                // The callback is registered with this fragment as lifecycle owner, so it stops
                // intercepting back once the fragment is destroyed.
                override fun handleOnBackPressed() { handleTapConfirm2() }
            }
        )
    }

    /**
     * The keyboard is hidden first; TapEnter is sent only when the active input has a non-null
     * value, otherwise the tap does nothing.
     */
    override fun onContinue() {
        logDebug(logTag, "onTapEnter() - requested next step in verification process")
        binding.card.inputField.hideKeyboard()
        binding.account?.activeInput?.value?.let { sendEvent(PhoneLookupAction.TapEnter(it)) }
    }

    override fun onCancel() {
        logDebug(logTag, "onTapBack() - clicked back button icon in the navigation bar")
        sendEvent(PhoneLookupAction.TapBack)
    }

    override fun onSuccess() {
        sendEvent(PhoneLookupAction.Start)
    }

    /**
     * Each screen name casts action.data to the type its handler expects, so data of another type
     * throws ClassCastException. Unknown screen names are logged and dropped, and non-Navigate
     * actions go to the superclass.
     */
    override fun onNavigationAction(action: NavigationAction) {
        when(action) {
            is NavigationAction.Navigate -> {
                logDebug(logTag, "onNavigationAction(screen=${action.screenName})")
                when(action.screenName) {
                    "success_resend" -> { handleSuccessResend(action.data as PhoneResultModel) }
                    "error_verify" -> { handleErrorVerify2(action.data as PhoneResultModel) }
                    "success_send" -> { handleSuccessSend(action.data as PhoneResultModel) }
                    "success_verify" -> { handleSuccessVerify2(action.data as PhoneResultModel) }
                    "studio_selection" -> { navigateToStudioSelection(action.data as String?) }
                    "skip" -> { handleTapSkip2() }
                    "error_send" -> { handleErrorSend(action.data as PhoneResultModel) }
                    "back" -> { findNavController().popBackStack() }
                    "confirm" -> { handleTapConfirm2() }
                    else -> { logInfo(logTag, "Unrecognized screenName, ignoring this action") }
                }
            }
            else -> {
                logDebug(logTag, "onNavigationAction(action=$action) - unhandled action")
                super.onNavigationAction(action)
            }
        }
    }

    /**
     * Sends TapVerify for this callback.
     */
    override fun onChangeNumber() {
        logDebug(logTag, "onTapSkip() - wants to skip to account registration screen")
        sendEvent(PhoneLookupAction.TapVerify)
    }

    /**
     * Sends TapContinue for this callback.
     */
    override fun onResendCode() {
        logDebug(logTag, "onTapResend() - requested verification code be resent")
        sendEvent(PhoneLookupAction.TapContinue)
    }

    private fun navigateToStudioSelection(action: String?) {
        // A null argument turns on guest mode: null gives guestMode = true, while any string is
        // passed on as the third argument with guestMode = false.
        val directions =  AuthScreens.displayStudioSelection(null, null, action, guestMode = action == null)
        findNavController().navigate(directions)
    }

    private fun handleErrorSend(result: PhoneResultModel) {
        // A failure to send the code still continues to registration, carrying the entered phone
        // with mobileOfferFlow set to true.
        navigate(NavigationDirections.displayRegistration(
            null, null, result.phone,
            mobileOfferFlow = true,
            referralModeEnabled = navArgs.referralModeEnabled)
        )
    }

    private fun handleErrorVerify2(result: PhoneResultModel) {
        logDebug(logTag, "handleErrorVerify() - user provided invalid OTP")
        // The alert is shown only when the result carries a message; with a null message nothing
        // is shown and the screen stays as it is. OK pops the back stack, and back on the alert
        // acts as that primary button.
        result.message?.also {
            val model = XpassAlertModel.createError(it)
            model.setPrimary(R.string.xpass_action_ok, { findNavController().popBackStack() })
            // The close button is added only when the settings check on AppConfig.settings returns
            // true.
            if (AppConfig.settings.isNotStrideOrRowHouse()) {
                model.setSecondary(R.string.xpass_action_close, ConfirmDialogDismisser)
            }
            model.setAlertBackAction(AlertType.PRIMARY)
            DialogNavigator.get().show(this, R.id.alert_dialog, model)
        }
    }

    private fun handleSuccessResend(result: PhoneResultModel) {
        logDebug(logTag, "OTP code re-sent to user successfully")
        // The secondary "next" button here is given no callback, unlike the one in
        // handleSuccessSend.
        DialogNavigator.get().show(this, R.id.alert_dialog, XpassAlertModel.createWithState(OperationResult.SUCCESS,
            R.string.xpass_title_success, getString(R.string.xpass_body_phone_sent)).apply {
            setPrimary(0)
            setSecondary(R.string.xpass_action_next)
        })
    }

    private fun handleSuccessSend(result: PhoneResultModel) {
        logDebug(logTag, "OTP code sent to user successfully")
        DialogNavigator.get().show(this, R.id.alert_dialog, XpassAlertModel.createWithState(OperationResult.SUCCESS,
            R.string.xpass_title_success, getString(R.string.xpass_body_phone_sent)).apply {
            setPrimary(0)
            // "Next" first sends TapResend, then opens the phone screen again at the VERIFY step
            // for the same number.
            setSecondary(R.string.xpass_action_next, {
                sendEvent(PhoneLookupAction.TapResend)
                navigate(NavigationDirections.displayPhone(
                    PhoneParamsModel(PhoneLookupStep.VERIFY, result.phone),
                    navArgs.referralModeEnabled
                ))
            })
        })
    }

    private fun handleSuccessVerify2(result: PhoneResultModel) {
        logDebug(logTag, "handleSuccessVerify() - user provided valid OTP")
        val referralModeEnabled = navArgs.referralModeEnabled
        DialogNavigator.get().show(this, R.id.alert_dialog,
            XpassAlertModel.createWithState(OperationResult.SUCCESS, R.string.xpass_title_phone_verified,
                getString(R.string.xpass_body_phone_verified)).apply {
                setPrimary(R.string.xpass_action_next, {
                    // Missing names fall back to the first referral's names. Because distinctBy
                    // runs before filter, all location-less referrals collapse into one null key
                    // that filter then removes. For example, locations [A, A, null, null, B]
                    // become [A, null, B] and then [A, B].
                    navigate(NavigationDirections.displayRegistration(
                        null, null, result.phone,
                        firstName = result.firstName ?: result.mobileReferrals?.firstOrNull()?.firstName,
                        secondName = result.secondName ?: result.mobileReferrals?.firstOrNull()?.lastName,
                        // One referral per studio, skipping referrals without a studio
                        mobileReferrals = result.mobileReferrals
                            ?.distinctBy { it.location?.id }
                            ?.filter { it.location != null }
                            ?.toTypedArray(),
                        mobileOfferFlow = false,
                        referralModeEnabled = referralModeEnabled
                    ))
                })
                setSecondary(0)
                // Back pressed on this alert acts as the secondary button.
                setAlertBackAction(AlertType.SECONDARY)
            }
        )
    }

    /**
     * Also reached from the system back button; confirming in the dialog navigates to the start of
     * the auth flow.
     */
    private fun handleTapConfirm2() {
        logDebug(logTag, "handleTapConfirm() - presenting exit dialog")
        DialogNavigator.get().show(this, R.id.alert_dialog,
            DialogRouter.default.createErrorAlert(this) {navigate(AuthNavDirections.actionToStart())}
        )
    }

    private fun handleTapSkip2() {
        logDebug(logTag, "handleTapSkip() - navigating to user registration screen")
        // Opens registration with an empty first argument and no phone.
        navigate(NavigationDirections.displayRegistration(
            "", null, null, referralModeEnabled = navArgs.referralModeEnabled)
        )
    }

    /**
     * Used as the close button's callback in handleErrorVerify2, dismissing the confirm dialog
     * through DialogRouter.default.
     */
    private object ConfirmDialogDismisser : () -> Unit {
        override operator fun invoke() { DialogRouter.default.dismissConfirm() }
    }

}
