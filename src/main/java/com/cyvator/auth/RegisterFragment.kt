package com.cyvator.auth

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.inject.AbstractFragment
import app.inject.NavigationAction
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.studio.StudioDto
import app.ui.binding.ScheduleFormBinding
import app.di2.ViewModelProviderFactory
import app.insets.toggleKeyboard
import app.model.RegisterFragmentArgs
import app.model.RegistrationViewModel as RegistrationBindingModel
import app.model.SignInListener
import app.referral.toStudioNames
import app.studio.RegistrationAction
import app.studio.RegistrationMode
import app.studio.RegistrationViewModel
import app.studio.RegistrationViewState
import com.cyvator.R
import app.core.utils.logDebug
import viewbinding.FragmentBindingDelegate

class RegisterFragment(
    viewModelFactory: ViewModelProviderFactory<RegistrationViewModel>) :
        AbstractFragment<RegistrationViewState, RegistrationAction>(), SignInListener {

    /**
     * View model created through the injected factory.
     */
    override val viewModel : RegistrationViewModel by viewModels () {viewModelFactory}

    override val binding: ScheduleFormBinding by FragmentBindingDelegate(R.layout.fragment_register)

    private lateinit var bindingModel: RegistrationBindingModel

    private val navArgs: RegisterFragmentArgs by navArgs()

    override val logTag: String
        get() = "RegisterFragment"

    override fun onViewInflated() {
        super.onViewInflated()

        /*
         * Create the binding model, preferring cached form data over the arguments
         */
        bindingModel = RegistrationBindingModel(
            viewModel.state.formData?.email ?: navArgs.userEmail,
            viewModel.state.formData?.phone ?: navArgs.userPhone,
            toStudioNames(navArgs.mobileReferrals),
            viewModel.state.formData?.firstName ?: navArgs.firstName,
            viewModel.state.formData?.lastName ?: navArgs.secondName,
            resources).apply {
                termsAccepted = navArgs.mobileOfferFlow
                studio = navArgs.studio
                referralEnabled = navArgs.referralModeEnabled
            }

        // With exactly one referral, its location stands in for the studio when none was passed.
        // With any other count the studio argument is sent as is, which may be null.
        if (navArgs.mobileReferrals?.size == 1) {
            sendEvent(RegistrationAction.LoadStudio(
                formData = navArgs.registrationForm ?: bindingModel.buildForm(),
                studioDto = navArgs.studio ?: navArgs.mobileReferrals?.firstOrNull()?.location
            )) // LOAD studio
        } else {
            sendEvent(RegistrationAction.LoadStudio(
                formData = navArgs.registrationForm ?: bindingModel.buildForm(),
                studioDto = navArgs.studio
            )) // LOAD studio
        }

        binding.apply {
            setScheduleItem(bindingModel)
            executePendingBindings()
            setTabItem(this@RegisterFragment)
            setupFocusListeners()
            applyFieldTypeface()
            setupPasswordField()
            setupPhoneFormatting()
            setupEditorActions()
            setupTermsLinks()
        }
    }

    override fun onPause() {
        super.onPause()

        // Cache the current form values in the view model
        val formDto = bindingModel.buildForm()
        // Snapshotting the form here lets onViewInflated and onViewStateUpdate restore the user's
        // input when the view is rebuilt.
        sendEvent(RegistrationAction.SaveRegistrationFormData(formDto))
    }

    override fun onViewStateUpdate(state: RegistrationViewState) {
        super.onViewStateUpdate(state)

        // Autofill form field values after loading from cache
        state.formData?.let { formDto -> bindFormDto(formDto)
        }
    }

    override fun onStudioSelectionNeeded() {
        // Zero or two-plus referrals open the studio picker. Exactly one referral never navigates,
        // because that referral's location was already sent as the studio in onViewInflated. A
        // null list also falls to else and navigates.
        val shouldNavigate = when (navArgs.mobileReferrals?.size) {
            0 -> true
            1 -> false
            else -> true
        }
        if (shouldNavigate) {
            onNavigationAction(NavigationAction.Navigate("studio_selection"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observe the studio picked on the studio selection screen through the saved state
        // of the back stack entry, then consume the value
        val navController = findNavController()
        // Without a back stack entry there is no saved state to observe, so studio selection
        // results are not listened for.
        val backStackEntry = navController.currentBackStackEntry ?: return

        // Get the saved state handle from the back stack entry
        val savedStateHandle = backStackEntry.savedStateHandle

        savedStateHandle
            .getLiveData<StudioDto>("studio_selection")
            .observe(viewLifecycleOwner) { studio ->
                logDebug(logTag, "User selected studio.id=${studio.id}; consuming live data")
                sendEvent(RegistrationAction.StudioSelected(studio))
                // The value is removed after handling, so the same selection is not delivered
                // again when the observer re-attaches, for example after a configuration change or
                // on returning to this screen.
                savedStateHandle.remove<StudioDto>("studio_selection")
            }
    }

    override fun onNavigationAction(action: NavigationAction) {
        logDebug(logTag, "onNavigationAction(action=$action)")
        when (action) {
            is NavigationAction.Navigate -> when (action.screenName) {
                "studio_selection" -> {
                    // The email shown in the header field is passed on to the studio selection
                    // screen.
                    navigateToStudioSelection(enteredText)
                }
                "sign_waiver" -> {
                    navigateToSignWaiver()
                }
                else -> super.onNavigationAction(action)
            }
            else -> super.onNavigationAction(action)
        }
    }

    override fun onActionClicked() {
        sendEvent(RegistrationAction.RegisterClick(
            studio = bindingModel.studio!!,
            email = bindingModel.getEmail(),
            mode = if (navArgs.referralModeEnabled) RegistrationMode.REFERRAL else RegistrationMode.REGULAR)
        )
    }

    private fun navigateToStudioSelection(email : String) {
        findNavController().navigate(
            RegistrationDestinations.createDisplayStudioSelection(
                navArgs.navParams,
                bindingModel.buildForm(),
                email,
                navArgs.userPhone,
                navArgs.mobileReferrals,
                navArgs.referralModeEnabled,
                guestMode = false))
    }

    /**
     * Navigates to the waiver screen with the current form values and the selected studio.
     */
    private fun navigateToSignWaiver() {
        val dto = bindingModel.buildForm()
        findNavController().navigate(
            RegistrationDestinations.createDisplayWaiver(
                bindingModel.studio!!,
                dto,
                navArgs.navParams,
                hasReferral = (!navArgs.userPhone.isNullOrEmpty() && !bindingModel.termsAccepted)
            ))
    }

    private val enteredText: String
        get() = binding.headerBinding.inputField.text.toString()

    // Validate the phone field when it loses focus
    private fun setupFocusListeners() = with(binding) {
        detailBinding.inputField.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) detailBinding.value?.let {
                // The rule message appears only when the field is non-empty and reports an
                // error. Otherwise the error text is cleared.
                it.errorText = if (!it.hasError() || it.value.isEmpty()) null else it.rule.getErrorMessage().resolveString(resources)
            }
        }
    }

    /**
     * Fills the form fields from the arguments and chains the IME "next" action between them.
     */
    private fun setupEditorActions(): Unit = with(binding) {
        // Use field list
        var firstFocus = footerBinding.inputField // by default, use first name
        val fieldList = mutableListOf(
            firstFocus, itemBinding.inputField, sectionBinding.inputField)

        if (navArgs.userEmail.isNullOrEmpty()) {
            // No email passed in; the user enters it
            headerBinding.inputField.isClickable = true
            headerBinding.inputField.isFocusable = true

            // A phone number passed without an email is shown but cannot be edited, focused or
            // clicked.
            if (!navArgs.userPhone.isNullOrEmpty()) {
                // Lock the phone field to the number passed in
                detailBinding.inputField.apply {
                    isClickable = false
                    isFocusable = false
                    isEnabled  = false
                    setText(navArgs.userPhone)
                }
            }

            // The email field goes first in the chain, ahead of first name, last name and
            // password. The phone field is left out of the chain on this path.
            fieldList.add(0, headerBinding.inputField)

            // Autofill first and last name from the arguments
            footerBinding.inputField.setText(navArgs.firstName)
            itemBinding.inputField.setText(navArgs.secondName)
        } else {
            // Email passed in; the phone field joins the focus chain
            headerBinding.inputField.setText(navArgs.userEmail)
            // Index 2 puts the phone field after first and last name and before the password
            // field, which sits at the end of the list.
            fieldList.add(2, detailBinding.inputField)
        }

        /**
         * Move focus to the next field on the IME "next" action.
         */
        val size = fieldList.size - 1
        // The last field gets no "next" action, so the keyboard keeps its default action there.
        // With four fields, indices 0 to 2 are chained, each moving focus to i + 1.
        for (i in 0..< size) {
            fieldList[i].imeOptions = EditorInfo.IME_ACTION_NEXT
            fieldList[i].setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    fieldList[i].clearFocus()
                    fieldList[i + 1].requestFocus()
                    true
                } else {
                    false
                }
            }
        }
        // Start on the email field when no email was passed in
        if (navArgs.userEmail.isNullOrBlank()) firstFocus = headerBinding.inputField

        // Request focus once the field has been laid out
        firstFocus.post {
            firstFocus.requestFocus()                             // take focus
            this@RegisterFragment.toggleKeyboard()               // show keyboard
        }
    }

    private fun setupTermsLinks() = with (binding) {
        val html = HtmlCompat.fromHtml(getString(R.string.terms_and_conditions), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val spannable = SpannableStringBuilder(html) // Use mutable SpannableStringBuilder
        val urls = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in urls) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            val flags = spannable.getSpanFlags(span)

            // Remove the existing span before applying the new one
            spannable.removeSpan(span)

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The URL comes from the span captured in this loop iteration, so each link
                    // opens its own target.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(span.url))
                    widget.context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.RED // link color
                    ds.isUnderlineText = true // underline the link
                }
            }
            spannable.setSpan(clickableSpan, start, end, flags)
        }
        helperView.text = spannable
        // LinkMovementMethod is required for ClickableSpan taps to reach onClick.
        helperView.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the tapped link from drawing a selection background.
        helperView.highlightColor = Color.TRANSPARENT
    }

    private fun applyFieldTypeface() {
        // The email field takes the first-name field's typeface so that all inputs render alike.
        binding.headerBinding.inputField.typeface = binding.footerBinding.inputField.typeface
    }

    private fun bindFormDto(form: RegistrationFormDto) {
        bindingModel.emailField.value      = form.email
        bindingModel.firstNameField.value  = form.firstName
        bindingModel.secondNameField.value = form.lastName
        bindingModel.phoneField.value      = form.phone
        bindingModel.codeField.value      = form.password
        bindingModel.studio = form.studioDto
        bindingModel.termsAccepted = form.mobileOfferFlow
        bindingModel.referralMode = form.marketingSMS
    }

    private fun setupPasswordField(): Unit = with (binding) {
        sectionBinding.inputField.apply {
            typeface = footerBinding.inputField.typeface
            // The typeface is copied before masking, because setting a password transformation can
            // otherwise leave the field with a different font than the others.
            transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    private fun setupPhoneFormatting() {
        // Format phone input for the region code from the view model state
        binding.detailBinding.inputField.addTextChangedListener(
            PhoneNumberFormattingTextWatcher(viewModel.state.regionCode))
    }
}
