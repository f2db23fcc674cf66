/*
 * Shows the password step of sign-in for a known email and studio, and turns the fragment's
 * callbacks into LoginEvents sent to LoginViewModel. Navigation arguments supply the email, the
 * starting studio and navParams. A studio picked later on the selection screen comes back through
 * the back-stack entry's saved state and replaces the argument studio in every later event and
 * navigation. View state drives the form's enabled and valid flags and the title, while
 * string-keyed navigation actions map to NavController destinations or confirmation dialogs. One
 * error key shows a styled snackbar whose tap opens the forgot-password sheet.
 */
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
import app.ui.binding.ScreenBinding4
import app.di2.ViewModelProviderFactory
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.insets.getColorCompat
import app.insets.hideKeyboard
import app.insets.spanSubstring
import app.insets.textChanges
import app.insets.toggleKeyboard
import app.media.MinLengthValidator
import app.media.ValidationMessage
import model.ForgotPasswordSheet
import app.model.LoginFragmentArgs
import app.model.Session
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ResourceIds2
import app.studio.LoginEvent
import app.studio.LoginViewModel
import app.studio.LoginViewState
import app.theme.SnackbarIds
import app.core.utils.logDebug
import viewbinding.FragmentBindingDelegate

/**
 * Implements Session on top of AbstractFragment typed to LoginViewState and LoginEvent; the
 * factory is used only by the viewModels delegate below.
 */
class LoginFragment(
    viewModelFactory: ViewModelProviderFactory<LoginViewModel>
) : AbstractFragment<LoginViewState, LoginEvent>(),
    Session {

    /**
     * Tied to the fragment_login layout; binding reads through getValue on each access.
     */
    private val bindingDelegate: FragmentBindingDelegate<ScreenBinding4>
        = FragmentBindingDelegate(LayoutIds.fragment_login)

    override val binding: ScreenBinding4
        get() = bindingDelegate.getValue(this, ::binding)

    override val viewModel: LoginViewModel by viewModels { viewModelFactory }

    override val inflatedView: View
        get() = binding.root

    override val logTag: String
        get() = "LoginFragment"

    private val args: LoginFragmentArgs by navArgs()

    private val passwordValidator = MinLengthValidator()

    private val passwordText: String
        get() = binding.descriptionInput.text.toString()

    /**
     * Studio chosen on the selection screen; null until one arrives, so each use falls back to
     * args.studio with the elvis operator.
     */
    private var studio: StudioDto? = null

    override fun onViewInflated() {
        // Hands this fragment to the binding as its validator, then shows the starting studio's
        // name as title and the email as subtitle; view state can later replace the title.
        binding.setValidator(this)
        binding.setTitleText(args.studio.name)
        binding.setSubtitleText(args.userEmail)
    }

    override fun onStudioSelected() {
        // Routed through onNavigationAction so the studio-selection route is handled in one place.
        onNavigationAction(NavigationAction.Navigate2("studio_selection"))
    }

    override fun onViewStateUpdate(state: LoginViewState) {
        binding.setFormEnabled(state.isLoading)
        // Submit counts as valid only when the current field text passes MinLengthValidator and no
        // request is loading.
        binding.setFormValid(passwordValidator.isValid(passwordText) && !state.isLoading)
        // The title changes only when the state carries a selected studio with a non-null name.
        state.selectedStudio?.name?.let(binding::setTitleText)
    }

    override fun showForgotPasswordSheet() {
        hideKeyboard()
        val sheet = ForgotPasswordSheet()
        // The studio is resolved when the sheet is submitted, so a pick made after opening the
        // sheet still wins over args.studio.
        sheet.setOnSubmitListener { sendEvent(LoginEvent.ForgotPassword(studio ?: args.studio)) }
        sheet.show(childFragmentManager, "forgot_password_bottom_sheet")
    }

    override fun submitLogin() {
        val currentStudio = this.studio ?: args.studio
        // The password is read from the field at call time, and the studio falls back to
        // args.studio when none was picked.
        sendEvent(LoginEvent.Login(args.userEmail, passwordText, currentStudio, args.navParams))
    }

    override fun onNavigationAction(action: NavigationAction) {
        // Screen names are plain strings; "register" expects action.data to be a StudioDto and the
        // cast throws otherwise, and unknown names go to the base class.
        when (action) {
            is NavigationAction.Navigate2 -> when (action.screenName) {
                "previous" -> showPreviousPrompt()
                "register" -> navigateToRegister(action.data as StudioDto)
                "reset_password" -> navigateToResetPassword()
                "home" -> navigateToHome()
                "account_detail" -> navigateToAccountDetail()
                "studio_selection" -> navigateToStudioSelection()
                else -> super.onNavigationAction(action)
            }

            is NavigationAction.ShowError -> if (action.errorMessage == "incorrect_password_reset_prompt") {
                // Only this one error key gets the custom snackbar; every other error goes to the
                // base handler.
                val view = inflatedView
                // Underlines and bolds the reset-link text inside the full message so it stands
                // out as the tappable part.
                val rawText = SpannableStringBuilder(getString(ResourceIds2.incorrect_password_message)).spanSubstring(
                    substring = getString(ResourceIds2.incorrect_password_reset_link),
                    spans = *arrayOf(UnderlineSpan(), StyleSpan(Typeface.BOLD)),
                )

                val errorMessageStyled = ValidationMessage.Styled(rawText)
                view.context.run {
                    val bgColor = getColorCompat(ColorIds.snackbarBackground)
                    val fgColor = getColorCompat(ColorIds.snackbarForeground)
                    val fgAccentColor = getColorCompat(ColorIds.snackbarForeground)
                    // Snackbar treats a positive duration as milliseconds, so the message stays
                    // for five seconds.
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
                            // Lifts the default line limit so the whole message shows.
                            maxLines = Int.MAX_VALUE
                        }
                        // Tapping anywhere on the snackbar opens the forgot-password sheet, which
                        // hides the keyboard first.
                        snackbarView.setOnClickListener { showForgotPasswordSheet() }
                        show()
                    }
                }
            } else {
                super.onNavigationAction(action)
            }

            else -> super.onNavigationAction(action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.descriptionInput) {
            // Posted so the focus request and keyboard toggle run after the field is attached and
            // laid out.
            post {
                binding.descriptionInput.requestFocus()
                this@LoginFragment.toggleKeyboard()
            }
            // Revalidates on each edit without looking at the loading flag; bindToLifecycle ties
            // the subscription to the fragment's lifecycle.
            textChanges().subscribe { editable ->
                binding.setFormValid(passwordValidator.isValid(editable.toString()))
            }.also { bindToLifecycle(it) }
        }
        // Receive the studio picked on the studio selection screen
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.run {
                // The selected studio comes back through this screen's own back-stack entry's
                // saved state, where the studio selection screen puts it. Both keys are removed after use so that returning to this screen does not
                // replay the selection.
                getLiveData<StudioDto>("studio_selection").observe(viewLifecycleOwner) { dto ->
                    logDebug(logTag, "User selected studio.id=${dto.id}; consuming live data")
                    // Observed inside the studio observer, so the registered flag is read only
                    // after a studio arrives; an unregistered pick goes to registration with that
                    // studio.
                    getLiveData<Boolean>("studio_selection_is_registered")
                        .observe(viewLifecycleOwner) { isRegistered ->
                            if (!isRegistered) {
                                navigateToRegister(dto)
                            }
                            // Don't handle the same event twice
                            remove<Boolean>("studio_selection_is_registered")
                        }
                    // Stored before the event so later fallbacks to args.studio use the new pick,
                    // even when the registration branch also runs.
                    studio = dto
                    sendEvent(LoginEvent.StudioSelected(dto))
                    // Don't handle the same event twice
                    remove<StudioDto>("studio_selection")
                }
            }
    }

    private fun navigateToAccountDetail() {
        // Goes to the start destination.
        findNavController().run { navigate(AuthNavDirections.actionToStart()) }
    }

    private fun navigateToHome() {
        // The dialog is built with the effective studio's name, and navigation to home follows
        // right away without waiting for an answer.
        ConfirmationDialogFragment.newInstance(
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
            // Passes the argument email and the effective studio.
            navigate(AuthNavDirections.displayPasswordReset(args.userEmail, studio ?: args.studio))
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException if the argument email is null; the studio
     * comes from the caller, not the field.
     */
    private fun navigateToRegister(studio: StudioDto) {
        findNavController().run {
            navigate(
                AuthNavDirections.displayRegistration(
                    userEmail = requireNotNull(args.userEmail),
                    studio = studio,
                )
            )
        }
    }

    /**
     * guestMode is derived from the email: an email with no characters gives guestMode = true, any
     * other email gives false.
     */
    private fun navigateToStudioSelection() {
        findNavController().run {
            navigate(
                RegistrationDestinations.createDisplayStudioSelection(
                    navParams = args.navParams,
                    userEmail = args.userEmail,
                    guestMode = args.userEmail.isEmpty(),
                )
            )
        }
    }

    /**
     * Asks with the effective studio's name; only confirming navigates to the login action.
     */
    private fun showPreviousPrompt() {
        ConfirmationDialogFragment.newInstance(
            getString(ResourceIds2.document_still_published_message, (studio ?: args.studio).name),
            getString(ResourceIds2.document_still_published_positive),
            getString(ResourceIds2.document_still_published_skip),
            parentFragmentManager,
        ).setOnConfirmListener {
            findNavController().run { navigate(AuthNavDirections.actionToLogin()) }
        }
    }

    companion object
}
