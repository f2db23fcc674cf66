/*
 * Runs the personal-details step of registration. It binds a form model seeded with the passed-in
 * phone to the layout, then sets up the phone cell's validation feedback, password masking, phone
 * formatting and keyboard next-field chaining. Form contents come from view-state updates and from
 * form data in the nav arguments, and both are written into the same model. The model is created
 * in onViewInflated, so navigation, population and Next handling must run after it. Pressing Next
 * sends the current form to the view model as a save action.
 */
package com.cyvator.referral

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.inject.AbstractFragment
import app.inject.NavigationAction
import com.google.android.material.textfield.TextInputEditText
import com.cyvator.R
import com.cyvator.auth.RegistrationDestinations
import com.cyvator.core.auth.RegistrationFormDto
import app.ui.binding.DatePickerFormBinding
import app.di2.ViewModelProviderFactory
import app.insets.toggleKeyboard
import app.studio.RegistrationAction
import app.studio.RegistrationViewModel
import app.studio.RegistrationViewState
import app.signup.RegistrationViewModel as RegistrationFormModel
import app.signup.SignupNavigator
import app.signup.YourDetailsFragmentArgs
import viewbinding.FragmentBindingDelegate

class YourDetailsFragment(viewModelFactory: ViewModelProviderFactory<RegistrationViewModel>) :
    AbstractFragment<RegistrationViewState, RegistrationAction>(),
    SignupNavigator {

    override val viewModel: RegistrationViewModel by viewModels { viewModelFactory }

    override val logTag: String
        get() = "YourDetailsFragment"

    override val binding: DatePickerFormBinding by FragmentBindingDelegate(R.layout.fragment_your_details)

    private val navArgs by navArgs<YourDetailsFragmentArgs>()

    /**
     * Assigned in onViewInflated; any read before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingModel: RegistrationFormModel


    /**
     * Back is turned into a studio_selection action, which onNavigationAction resolves to
     * navigateToAuth with the passed-in phone.
     */
    override fun onNavigateBack() {
        onNavigationAction(NavigationAction.Navigate("studio_selection"))
    }

    override fun onBackground() {
    }

    /**
     * Requires a studio in the nav arguments, because the !! throws when it is null; the current
     * form travels with the directions.
     */
    private fun navigateToWaiver() {
        findNavController().navigate(
            RegistrationDestinations.createDisplayWaiver(
                navArgs.studio!!,
                bindingModel.toRegistrationForm(),
                navArgs.navParams,
                true
            )
        )
    }

    private fun navigateToAuth(phoneNumber: String?) {
        findNavController().navigate(
            RegistrationDestinations.createDisplayStudioSelection(
                navArgs.navParams,
                bindingModel.toRegistrationForm(),
                userPhone = phoneNumber,
            )
        )
    }

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> {

                // Only these two screen names are handled here; any other name, and any action
                // that is not Navigate, goes to the base class.
                when (action.screenName) {
                    "sign_waiver" -> navigateToWaiver()
                    "studio_selection" -> navigateToAuth(navArgs.userPhone)
                    else -> super.onNavigationAction(action)
                }
            }

            else -> super.onNavigationAction(action)
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()

        // The phone from the nav arguments seeds the model, and the second argument is null.
        bindingModel = RegistrationFormModel(navArgs.userPhone, null)
        val b = this.binding
        b.setDateModel(bindingModel)
        // Date-model bindings are executed at once, before the fragment is set as the time model
        // and the listeners below are installed.
        b.executePendingBindings()
        b.setTimeModel(this)
        setupFocusListener()
        setupPasswordField()
        setupPhoneFormatting()
        setupImeActions()
    }

    override fun onNextPressed() {
        super.onNextPressed()
        val regForm = this.bindingModel.toRegistrationForm()
        sendEvent(RegistrationAction.SaveRegistrationFormData(regForm))
    }

    private fun setupFocusListener() {
        binding.apply {
            fourthCell.inputField.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    fourthCell.value?.let { field ->
                        field.errorText = (
                            if (field.hasError() && field.value.isNotEmpty()) {
                                field.rule.getErrorMessage().resolveString(resources)
                            } else null
                        )
                    }
                }
            }
        }
    }

    private fun setupPasswordField() {
        binding.apply {
            val passwordET = thirdCell.inputField
            // The password cell takes the first cell's typeface, and then its text is masked.
            passwordET.typeface = firstCell.inputField.typeface
            passwordET.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    private fun setupPhoneFormatting() {
        // The watcher uses the region code in the view model's state at setup time; adding it
        // again would format the text twice.
        binding.fourthCell.inputField.addTextChangedListener(
            PhoneNumberFormattingTextWatcher(viewModel.state.regionCode)
        )
    }

    private fun populateForm(data: RegistrationFormDto) {
        with(binding) {
            with(bindingModel) {
                // The email goes both into dateInput directly and into the model's email field.
                dateInput.setText(data.email)
                firstNameField.value = data.firstName
                lastNameField.value = data.lastName
                phoneField.value = data.phone
                passwordField.value = data.password
                emailField.value = data.email
            }
        }
    }

    override fun onViewStateUpdate(newState: RegistrationViewState) {
        super.onViewStateUpdate(newState)

        newState.formData?.let { data ->
            populateForm(data)
        }

        // Nav-argument form data is applied after state data, so where both exist its values win;
        // this runs on every state update.
        navArgs.registrationForm?.let { formData ->
            populateForm(formData)
        }
    }

    private fun setupImeActions() {
        binding.apply {
            val firstNameEt = firstCell.inputField
            val lastNameEt = secondCell.inputField
            val phoneNumberEt = fourthCell.inputField
            val passwordEt = thirdCell.inputField
            val emailEt = dateInput
            val editTexts = mutableListOf<TextInputEditText>(
                firstNameEt, lastNameEt, emailEt, passwordEt
            )

            // The phone number field leads the chain only when no phone was passed in
            if (navArgs.userPhone.isEmpty()) {
                // Example: with no phone passed, the chain is phone, first name, last name, email,
                // password; otherwise phone is left out.
                editTexts.add(0, phoneNumberEt)
            }

            // The last field gets no listener and keeps its own IME action; with five fields,
            // indices 0 to 3 each move focus to the next field.
            for (i in 0 until editTexts.lastIndex) {
                val et = editTexts[i]
                et.imeOptions = EditorInfo.IME_ACTION_NEXT
                et.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        et.clearFocus()
                        editTexts[i + 1].requestFocus()
                        true
                    } else false
                }
            }

            // The phone field's enabled state, not whether a phone was passed, picks which field
            // is focused first; posting delays focus until the view processes its queue.
            if (phoneNumberEt.isEnabled) {
                phoneNumberEt.post { focusPhoneNumber(phoneNumberEt) }
            } else {
                firstNameEt.post { focusFirstName(firstNameEt) }
            }
        }
    }

    private fun focusPhoneNumber(et: TextInputEditText) {
        et.requestFocus()
        toggleKeyboard()
    }

    /**
     * Focus is requested before toggleKeyboard, so the keyboard is toggled with this field
     * focused.
     */
    private fun focusFirstName(et: TextInputEditText) {
        et.requestFocus()
        toggleKeyboard()
    }
}
