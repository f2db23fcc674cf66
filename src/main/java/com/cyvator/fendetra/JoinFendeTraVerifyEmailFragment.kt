/*
 * A fragment that collects a six-digit code for joining a studio and turns user actions into
 * StudioJoinEvent values for StudioJoinViewModel. setupView wires up the input field, watches its
 * text and sends Init with the studio from the navigation arguments. onViewStateUpdate then
 * redraws the binding from each StudioJoinState. The form-valid flag is recomputed on each text
 * change, on each state update and on a success_send action. It is true only when the text passes
 * SixDigitCodeValidator and state.successSendCode is set. Navigation actions lead to studio
 * selection, the birthday step, dismissal or the base handler.
 */
package com.cyvator.fendetra

import android.text.SpannableStringBuilder
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di2.ViewModelFactory
import app.extensions.hideKeyboard
import app.extensions.toPlainText
import app.inject.AbstractSheetFragment
import app.inject.NavigationAction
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
        dispatchEvent(StudioJoinEvent.Load)
    }

    override fun onViewStateUpdate(state: StudioJoinState) {
        val binding = binding
        binding.setEnabled(state.isLoading)
        binding.setEmailHint(state.brandName)

        val context = requireContext()
        // A missing studio or name gives an empty string, so the label is blank rather than the
        // text "null".
        binding.setButtonLabel(state.studio?.name.orEmpty())
        binding.apply {
            // The title is two lines; with no studio both parts are empty and the title is just a
            // line break.
            setTitle(state.studio?.address.orEmpty() + "\n" + state.studio?.address2.orEmpty())
            setRememberMe(state.showVerifyEmail)
            setShowError(state.showHomeStudio)
            // This is recomputed here because successSendCode lives in the state, which the
            // text-change callback alone would not see change.
            setPasswordVisible(isFormValid())
            setErrorText(state.email)
            setPasswordHint(getString(ResourceIds2.dialog_expired_payment).toPlainText())
            // The HTML resource is parsed in compact mode, so block elements are split by single
            // line breaks; the text is rebuilt on every state update.
            binding.errorView.text = SpannableStringBuilder()
                .append(
                    HtmlCompat.fromHtml(
                        context.getString(ResourceIds2.ss_there_are_2_fendetra_balances_for_x_would_you_like_to_combine_them),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                )
        }
    }

    override fun onBack() {
        dispatchEvent(StudioJoinEvent.Back)
    }

    override fun onSubmit() {
        binding.inputField.hideKeyboard()
        // codeText turns a null Editable into an empty string, so SubmitCode always receives a
        // non-null value.
        dispatchEvent(StudioJoinEvent.SubmitCode(codeText))
    }

    override fun onRetry() {
        dispatchEvent(StudioJoinEvent.Retry)
    }

    override fun cancel() {
        dismiss()
    }

    override fun setupView() {
        val binding = binding
        binding.setValidator(this)
        // Posting defers the focus request until the field is attached and laid out; a keyboard
        // request made earlier is usually ignored by the system.
        binding.inputField.post { requestCodeFocus(binding, this) }
        // Registering with addDisposable ties the subscription to the fragment's other
        // disposables; each keystroke re-evaluates isFormValid.
        addDisposable(binding.inputField.textChanges().subscribe {
            binding.setPasswordVisible(isFormValid())
        })
        binding.setValidator(this)
        // The studio from the navigation arguments may be null, and Init passes it on as it is.
        dispatchEvent(StudioJoinEvent.Init(navArgs.studio))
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
            JoinFendetraNavDirections.toStudioSelection(userEmail = studio, isFendetraSelection = true)
        )
    }

    private fun navigateAfterVerify(data: String) {
        // The referral code from the arguments wins over the one sent with the action
        val studio = navArgs.studio?.id ?: data
        findNavController().navigate(
            JoinFendetraNavDirections.toJoinBirthday(studio)
        )
    }

    private fun updateSubmitState() {
        binding.setPasswordVisible(isFormValid())
    }

    private fun isFormValid(): Boolean {
        // A code the validator accepts still gives false until successSendCode is true, and a true
        // successSendCode does not help a code the validator rejects.
        return validator.isValid(codeText) && viewModel.state.successSendCode
    }

    private val codeText: String
        get() = binding.inputField.text?.toString().orEmpty()

    companion object {
        // The method gives the field focus, then asks the input method service to show the
        // keyboard. SHOW_IMPLICIT lets the system decline, and if no service is returned the
        // null-safe call skips the request.
        private fun requestCodeFocus(binding: LoginFormBinding4, fragment: JoinFendeTraVerifyEmailFragment) {
            binding.inputField.requestFocus()
            ContextCompat.getSystemService(binding.inputField.context, InputMethodManager::class.java)
                ?.showSoftInput(binding.inputField, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
