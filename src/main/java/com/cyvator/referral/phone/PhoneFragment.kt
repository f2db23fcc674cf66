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
import app.extensions.ClassesScheduleFilterState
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
import com.cyvator.databinding.FragmentPhoneBinding
import com.cyvator.logic.referral.phone.PhoneResultModel
import com.cyvator.xpass.models.common.XpassAlertModel
import screen.ScreenHost
import studios.isNotStrideOrRowHouse
import viewbinding.FragmentBindingDelegate
import xpass.alert.AlertType
import xpass.alert.NavigationDirections

/**
 * This screen serves both steps of the phone lookup flow, sending the code and verifying it. The
 * current step is taken from the nav args and then kept in the view state.
 */
class PhoneFragment(viewModelFactory: ViewModelProviderFactory<PhoneLookupViewModelBase>) : AbstractFragment<PhoneLookupViewState, PhoneLookupAction>(), ScreenHost, Marker2, PhoneNavigationListener {

    override val viewModel: PhoneLookupViewModelBase by viewModels { viewModelFactory }
    override val binding: FragmentPhoneBinding by FragmentBindingDelegate(R.layout.fragment_phone)
    private val navArgs : PhoneFragmentArgs by navArgs()

    override val logTag: String
        get() = "PhoneFragment"

    override fun renderState(state: PhoneLookupViewState) {
        binding.flag = state.loading
        binding.account = PhoneViewModel(requireContext(), state.state, resources)
    }

    override fun onViewInflated() {
        val s = navArgs.model.step
        // The view state is seeded from the nav args before the first render, so the step and
        // phone number match the arguments the screen was opened with.
        viewModel.viewState.state = s
        viewModel.viewState.phone = navArgs.model.phone
        binding.account = PhoneViewModel(requireContext(), s, resources)
        binding.settings = this
        // System back asks for confirmation before leaving the flow
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() { handleTapConfirm2() }
            }
        )
    }

    override fun onContinue() {
        logDebug(logTag, "onTapEnter() - requested next step in verification process")
        ClassesScheduleFilterState.hideKeyboard(binding.card.editText)
        // Nothing is sent when the active input or its value is null.
        binding.account?.activeInput?.value?.let { sendEvent(PhoneLookupAction.TapEnter(it)) }
    }

    override fun onCancel() {
        logDebug(logTag, "onTapBack() - clicked back button icon in the navigation bar")
        sendEvent(PhoneLookupAction.TapBack)
    }

    override fun onSuccess() {
        sendEvent(PhoneLookupAction.Start)
    }

    override fun onNavigationAction2(action: NavigationAction) {
        when(action) {
            is NavigationAction.Navigate2 -> {
                logDebug(logTag, "onNavigationAction(screen=${action.screenName})")
                // Each screenName casts data to the type its handler expects. Sending the wrong
                // type for a name throws ClassCastException.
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
                super.onNavigationAction2(action)
            }
        }
    }

    override fun onChangeNumber() {
        logDebug(logTag, "onTapSkip() - wants to skip to account registration screen")
        sendEvent(PhoneLookupAction.TapVerify)
    }

    override fun onResendCode() {
        logDebug(logTag, "onTapResend() - requested verification code be resent")
        sendEvent(PhoneLookupAction.TapContinue)
    }

    private fun navigateToStudioSelection(action: String?) {
        // The studio-selection screen gets the screen data as its address, and it offers Skip only
        // when that data is null.
        val directions =  PhoneFragmentDirections.actionPhoneToStudioSelection(null, null, address = action, showSkip = action == null)
        findNavController().navigate(directions)
    }

    private fun handleErrorSend(result: PhoneResultModel) {
        // When sending fails, the phone number is passed on to registration with isExisting set to
        // true.
        navigate(PhoneFragmentDirections.actionPhoneToUserRegistration(
            null, null, result.phone,
            isExisting = true,
            referralModeEnabled = navArgs.referralModeEnabled)
        )
    }

    private fun handleErrorVerify2(result: PhoneResultModel) {
        logDebug(logTag, "handleErrorVerify() - user provided invalid OTP")
        // No alert is shown when the result has no message, so an error without one is silently
        // ignored.
        result.message?.also {
            val model = XpassAlertModel.fromMessage(it)
            model.addButton(R.string.xpass_action_ok, { findNavController().popBackStack() })
            // The Close link that dismisses the confirm dialog is added only for brands that pass
            // isNotStrideOrRowHouse.
            if (isNotStrideOrRowHouse(AppConfig.brand)) {
                model.addLinkButton(R.string.xpass_action_close, ConfirmDialogDismisser)
            }
            model.type = AlertType.PRIMARY
            navigate(PhoneFragmentDirections.actionPhoneToAlert(model))
        }
    }

    private fun handleSuccessResend(result: PhoneResultModel) {
        logDebug(logTag, "OTP code re-sent to user successfully")
        navigate(PhoneFragmentDirections.actionPhoneToAlert(XpassAlertModel.create(OperationResult.SUCCESS,
            R.string.xpass_title_success, getString(R.string.xpass_body_phone_sent)).apply {
            addButton(0)
            addLinkButton(R.string.xpass_action_next)
        }))
    }

    private fun handleSuccessSend(result: PhoneResultModel) {
        logDebug(logTag, "OTP code sent to user successfully")
        navigate(PhoneFragmentDirections.actionPhoneToAlert(XpassAlertModel.create(OperationResult.SUCCESS,
            R.string.xpass_title_success, getString(R.string.xpass_body_phone_sent)).apply {
            addButton(0)
            addLinkButton(R.string.xpass_action_next, {
                // The action is sent to this fragment's view model before navigating to a new
                // phone screen in the VERIFY step. Both the phone number and the referral mode
                // flag are carried over.
                sendEvent(PhoneLookupAction.TapResend)
                navigate(NavigationDirections.actionToPhone(
                    PhoneParamsModel(PhoneLookupStep.VERIFY, result.phone),
                    navArgs.referralModeEnabled
                ))
            })
        }))
    }

    private fun handleSuccessVerify2(result: PhoneResultModel) {
        logDebug(logTag, "handleSuccessVerify() - user provided valid OTP")
        val referralModeEnabled = navArgs.referralModeEnabled
        navigate(PhoneFragmentDirections.actionPhoneToAlert(
            XpassAlertModel.create(OperationResult.SUCCESS, R.string.xpass_title_phone_verified,
                getString(R.string.xpass_body_phone_verified)).apply {
                addButton(R.string.xpass_action_next, {
                    navigate(NavigationDirections.actionToUserRegistration(
                        null, null, result.phone,
                        firstName = result.firstName ?: result.mobileReferrals?.firstOrNull()?.firstName,
                        lastName = result.secondName ?: result.mobileReferrals?.firstOrNull()?.lastName,
                        // One referral per studio, skipping referrals without a studio
                        referrals = result.mobileReferrals
                            ?.distinctBy { it.location?.studioId }
                            ?.filter { it.location != null }
                            ?.toTypedArray(),
                        isExisting = false,
                        referralModeEnabled = referralModeEnabled
                    ))
                })
                addLinkButton(0)
                type = AlertType.SECONDARY
            })
        )
    }

    private fun handleTapConfirm2() {
        logDebug(logTag, "handleTapConfirm() - presenting exit dialog")
        navigate(PhoneFragmentDirections.actionPhoneToAlert(
            DialogRouter.dialogs().exitDialog(this) {navigate(PhoneFragmentDirections.defaultDestination())})
        )
    }

    private fun handleTapSkip2() {
        logDebug(logTag, "handleTapSkip() - navigating to user registration screen")
        // Skipping opens registration with an empty first argument and no phone number, but the
        // referral mode flag is kept.
        navigate(PhoneFragmentDirections.actionPhoneToUserRegistration(
            "", null, null, referralModeEnabled = navArgs.referralModeEnabled)
        )
    }

    /**
     * This is a stateless singleton, so the Close link holds no reference to the fragment.
     */
    private object ConfirmDialogDismisser : () -> Unit {
        override operator fun invoke() { DialogRouter.dialogs().dismissConfirm() }
    }

}
