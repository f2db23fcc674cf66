package com.cyvator.auth

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.cyvator.core.ConfirmationDialogFragment
import com.cyvator.core.studio.StudioDto
import com.cyvator.databinding.FragmentLoginBinding
import app.di2.ViewModelProviderFactory
import app.inject.AbstractFragment
import app.inject.NavigationAction
import insets.hideKeyboard
import insets.resolveColor
import insets.spanSubstring
import insets.textChanges
import insets.toggleKeyboard
import app.media.MinLengthValidator
import app.media.ValidationMessage
import model.ForgotPasswordSheet
import model.LoginFragmentArgs
import app.model.Session
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ResourceIds2
import app.studio.LoginEvent
import app.studio.LoginViewModel
import app.studio.LoginViewState
import theme.SnackbarIds
import utils.logDebug
import viewbinding.FragmentBindingDelegate

class LoginFragment(
    viewModelFactory: ViewModelProviderFactory<LoginViewModel>
) : AbstractFragment<LoginViewState, LoginEvent>(),
    Session {

    private val bindingDelegate: FragmentBindingDelegate<FragmentLoginBinding>
        = FragmentBindingDelegate(LayoutIds.fragment_login)

    override val binding: FragmentLoginBinding
        get() = bindingDelegate.getValue(this, ::binding)

    override val viewModel: LoginViewModel by viewModels { viewModelFactory }

    override val inflatedView: View
        get() = binding.contentView

    override val logTag: String
        get() = "LoginFragment"

    private val args: LoginFragmentArgs by navArgs()

    private val passwordValidator = MinLengthValidator()

    private val passwordText: String
        get() = binding.passwordEditText.text.toString()

    private var studio: StudioDto? = null

    override fun onViewInflated() {
        binding.validator = this
        binding.title = args.studio.name
        binding.subtitle = args.email
    }

    override fun onStudioSelected() {
        // Studio selection goes through the same dispatcher as other navigation requests.
        onNavigationAction2(NavigationAction.Navigate2("studio_selection"))
    }

    override fun onViewStateUpdate(state: LoginViewState) {
        binding.setLoading(state.isLoading)
        // The form is enabled only when the password passes the minimum-length rule and no request
        // is in flight.
        binding.setFormEnabled(passwordValidator.rule().invoke(passwordText) && !state.isLoading)
        // The title changes only when the state carries a named studio; otherwise it keeps the
        // name set from the arguments.
        state.selectedStudio?.name?.let(binding::setTitle)
    }

    override fun showForgotPasswordSheet() {
        hideKeyboard()
        val sheet = ForgotPasswordSheet()
        // The sheet reports the currently effective studio when submitted, with the same fallback
        // used for login.
        sheet.setOnSubmitListener { sendEvent(LoginEvent.ForgotPassword(studio ?: args.studio)) }
        sheet.show(childFragmentManager, "forgot_password_bottom_sheet")
    }

    override fun submitLogin() {
        // Falls back to the studio from the navigation arguments when none has been picked on the
        // selection screen.
        val currentStudio = this.studio ?: args.studio
        sendEvent(LoginEvent.Login(args.email, passwordText, currentStudio, args.navigationParams))
    }

    override fun onNavigationAction2(action: NavigationAction) {
        // Screen names not listed here, and all other action types, are handed to the base class.
        when (action) {
            is NavigationAction.Navigate2 -> when (action.screenName) {
                "previous" -> showPreviousPrompt()
                "register" -> navigateToRegister(action.data as StudioDto)
                "reset_password" -> navigateToResetPassword()
                "home" -> navigateToHome()
                "account_detail" -> navigateToAccountDetail()
                "studio_selection" -> navigateToStudioSelection()
                else -> super.onNavigationAction2(action)
            }

            is NavigationAction.ShowError -> if (action.errorMessage == "incorrect_password_reset_prompt") {
                val view = inflatedView
                // The reset-link substring inside the message is underlined and bolded so it reads
                // as a link.
                val rawText = spanSubstring(
                    builder = SpannableStringBuilder(getString(ResourceIds2.incorrect_password_message)),
                    substring = getString(ResourceIds2.incorrect_password_reset_link),
                    spans = arrayOf(UnderlineSpan(), StyleSpan(Typeface.BOLD)),
                )

                val errorMessageStyled = ValidationMessage.StyledMessage(rawText)
                view.context.run {
                    val bgColor = resolveColor(ColorIds.snackbarBackground)
                    val fgColor = resolveColor(ColorIds.snackbarForeground)
                    val fgAccentColor = resolveColor(ColorIds.snackbarForeground)
                    // The snackbar stays visible for 5000 ms.
                    Snackbar.make(
                        view,
                        errorMessageStyled.resolve(view.resources),
                        5000
                    ).run {
                        val snackbarView = this.view
                        val tvMessage =
                            snackbarView.findViewById<TextView>(SnackbarIds.snackbarText)
                        val tvAction =
                            snackbarView.findViewById<TextView>(SnackbarIds.snackbarAction)
                        tvMessage.setTextColor(fgColor)
                        snackbarView.setBackgroundColor(bgColor)
                        tvAction.setTextColor(fgAccentColor)
                        // Force-update layout
                        with(tvMessage) {
                            layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                            // Lifting the line limit lets the longer message wrap instead of being
                            // cut off.
                            maxLines = Int.MAX_VALUE
                        }
                        // A tap anywhere on the snackbar, not just on an action, opens the
                        // forgot-password sheet.
                        snackbarView.setOnClickListener { showForgotPasswordSheet() }
                        show()
                    }
                }
            } else {
                super.onNavigationAction2(action)
            }

            else -> super.onNavigationAction2(action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.passwordEditText) {
            // Posting delays focus and the keyboard until the field is attached and laid out;
            // requesting them earlier can have no effect.
            post {
                binding.passwordEditText.requestFocus()
                this@LoginFragment.toggleKeyboard()
            }
            // While typing, enablement follows the validator alone. The subscription is registered
            // so it is released with the fragment.
            textChanges().subscribe { editable ->
                binding.setFormEnabled(passwordValidator.rule().invoke(editable.toString()))
            }.also(::addSubscription)
        }
        // Receive the studio picked on the studio selection screen
        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.run {
                // The selected studio comes back through the previous back-stack entry's saved
                // state. Both keys are removed after use so that returning to this screen does not
                // replay the selection.
                getLiveData<StudioDto>("studio_selection").observe(viewLifecycleOwner) { dto ->
                    logDebug(logTag, "User selected studio.id=${dto.id}; consuming live data")
                    // This observer is nested inside the studio observer, so the registration flag
                    // is only acted on once a studio has arrived.
                    getLiveData<Boolean>("studio_selection_is_registered")
                        .observe(viewLifecycleOwner) { isRegistered ->
                            if (!isRegistered) {
                                // A studio where the account is not registered sends the user to
                                // registration with that studio instead of staying on login.
                                navigateToRegister(dto)
                            }
                            // Don't handle the same event twice
                            remove<Boolean>("studio_selection_is_registered")
                        }
                    // Storing the pick here makes login, forgot-password and the dialogs use it in
                    // place of the studio passed in the navigation arguments.
                    studio = dto
                    sendEvent(LoginEvent.StudioSelected(dto))
                    // Don't handle the same event twice
                    remove<StudioDto>("studio_selection")
                }
            }
    }

    private fun navigateToAccountDetail() {
        findNavController().run { navigate(AuthNavDirections.actionToStart()) }
    }

    private fun navigateToHome() {
        ConfirmationDialogFragment.showDialog(
            getString(ResourceIds2.document_published_inactivation_message, (studio ?: args.studio).name),
            getString(ResourceIds2.document_published_inactivation_positive),
            getString(ResourceIds2.document_published_inactivation_negative),
            parentFragmentManager,
        )

        findNavController().run {
            navigate(AuthNavDirections.displayHome())
        }
    }

    private fun navigateToResetPassword() {
        findNavController().run {
            navigate(AuthNavDirections.displayPasswordReset(args.email, studio ?: args.studio))
        }
    }

    private fun navigateToRegister(studio: StudioDto) {
        findNavController().run {
            // requireNotNull throws IllegalArgumentException if the email argument is null.
            navigate(
                AuthNavDirections.displayRegistration(
                    email = requireNotNull(args.email),
                    studio = studio,
                )
            )
        }
    }

    private fun navigateToStudioSelection() {
        findNavController().run {
            navigate(
                RegistrationDestinations.factory.createDisplayStudioSelection(
                    navigationParams = args.navigationParams,
                    email = args.email,
                    isCancelable = args.email.isEmpty(),
                )
            )
        }
    }

    private fun showPreviousPrompt() {
        ConfirmationDialogFragment.showDialog(
            getString(ResourceIds2.document_still_published_message, (studio ?: args.studio).name),
            getString(ResourceIds2.document_still_published_positive),
            getString(ResourceIds2.document_still_published_skip),
            parentFragmentManager,
        ).setOnConfirmListener {
            // Navigation to login happens only when the user confirms the dialog.
            findNavController().run { navigate(AuthNavDirections.actionToLogin()) }
        }
    }

    companion object
}
