package com.cyvator.fendetra

import android.text.SpannableStringBuilder
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di2.ViewModelFactory
import app.extensions.HtmlText
import app.extensions.hideKeyboard
import app.inject.AbstractSheetFragment
import app.inject.NavigationAction
import app.insets.showKeyboard
import app.insets.textChanges
import app.media.SixDigitCodeValidator
import app.res.LayoutIds
import app.res.ResourceIds2
import app.rewards2.StudioJoinEvent
import app.rewards2.StudioJoinState
import app.rewards2.StudioJoinViewModel
import app.rewards3.ActionPresenter
import app.rewards3.JoinFendeTraVerifyEmailFragmentArgs
import app.ui.binding.LoginFormBinding4
import viewbinding.FragmentBindingDelegate

class JoinFendeTraVerifyEmailFragment(
    viewModelFactory: ViewModelFactory<StudioJoinViewModel>
) : AbstractSheetFragment<StudioJoinState, StudioJoinEvent>(), ActionPresenter {
    private val logTag = "JoinFendeTraVerifyEmailFragment"
    override val viewModel: StudioJoinViewModel by viewModels { viewModelFactory }
    override val binding: LoginFormBinding4 by FragmentBindingDelegate(LayoutIds.fragment_join_fendetra_verify_email)
    private val navArgs: JoinFendeTraVerifyEmailFragmentArgs by navArgs()

    private val validator: SixDigitCodeValidator = SixDigitCodeValidator()

    override fun onLoad() {
        sendEvent(StudioJoinEvent.Load)
    }

    override fun onViewStateUpdate(state: StudioJoinState) {
        val binding = binding
        binding.enabled = state.loading
        binding.emailHint = state.brandName

        val context = requireContext()
        binding.buttonLabel = state.studio?.name.orEmpty()
        binding.apply {
            // Missing address parts become empty strings, so the title can be just a line break.
            title = state.studio?.address.orEmpty() + "\n" + state.studio?.address2.orEmpty()
            rememberMe = state.showVerifyEmail
            showError = state.showHomeStudio
            passwordVisible = isFormValid()
            errorText = state.email
            passwordHint = HtmlText.format(getString(ResourceIds2.dialog_expired_payment))
            // The text is rebuilt on every state update, so it replaces rather than appends to
            // earlier content.
            binding.errorView.text = SpannableStringBuilder()
                .append(
                    app.extensions.HtmlText.toSpannable(
                        context,
                        getString(ResourceIds2.ss_there_are_2_fendetra_balances_for_x_would_you_like_to_combine_them),
                        strike = true
                    )
                )
        }
    }

    override fun onBack() {
        sendEvent(StudioJoinEvent.Back)
    }

    override fun onSubmit() {
        binding.codeEditText.hideKeyboard()
        sendEvent(StudioJoinEvent.SubmitCode(codeText))
    }

    override fun onRetry() {
        sendEvent(StudioJoinEvent.Retry)
    }

    override fun cancel() {
        dismiss()
    }

    override fun setupView() {
        val binding = binding
        binding.validator = this
        // Focus and the keyboard wait for a posted call so the field is attached and laid out
        // first; asking earlier may not show the keyboard.
        binding.codeEditText.post { requestCodeFocus(binding, this) }
        // The submit button state is recomputed on every edit, so it follows the typed code
        // without waiting for a new view state.
        addTo(binding.codeEditText.textChanges().subscribe {
            binding.passwordVisible = isFormValid()
        })
        binding.validator = this
        sendEvent(StudioJoinEvent.Init(navArgs.studio))
    }

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Dismiss -> dismiss()
            is NavigationAction.Navigate -> when (action.screenName) {
                "change_studio" -> navigateToChangeStudio(action.data as? String)
                "success_send" -> updateSubmitState()
                "success_verify" -> navigateAfterVerify(action.data as String)
                else -> super.onNavigationAction(action)
            }
            else -> super.onNavigationAction(action)
        }
    }

    private fun navigateToChangeStudio(studio: String?) {
        findNavController().navigate(
            JoinFendetraNavDirections.toStudioSelection(homeStudio = studio, isChangeStudio = true)
        )
    }

    private fun navigateAfterVerify(data: String) {
        // The referral code from the arguments wins over the one sent with the action
        val studio = navArgs.studio?.referralCode ?: data
        findNavController().navigate(
            JoinFendetraNavDirections.toJoinBirthday(studio)
        )
    }

    private fun updateSubmitState() {
        binding.passwordVisible = isFormValid()
    }

    private fun isFormValid(): Boolean {
        // Both checks must pass: the local six-digit check on the typed code and the view model's
        // own state flag, so a well-formed code alone cannot enable submit.
        return validator.isValid(codeText) && viewModel.state.isValid
    }

    private val codeText: String
        get() = binding.codeEditText.text?.toString().orEmpty()

    companion object {
        private fun requestCodeFocus(binding: LoginFormBinding4, fragment: JoinFendeTraVerifyEmailFragment) {
            binding.codeEditText.requestFocus()
            fragment.showKeyboard()
        }
    }
}
