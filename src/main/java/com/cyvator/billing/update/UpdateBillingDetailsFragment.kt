/*
 * Shows a form for editing saved card billing details and turns it into an update request.
 * onViewInflated builds a CardDetailsViewModel, binds it and this fragment to the layout, then
 * prefills the fields from the navigation arguments and installs the formatters, pickers, focus
 * checks and keyboard chaining. The binding model is the shared state: the country popup and text
 * listener write into it, and onBillingDetailsChanged reads it back through buildRequest. After an
 * expiry check, the request goes to the view model as a navigation event. Errors come back through
 * onNavigationAction as a dialog.
 */
package com.cyvator.billing.update

import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.inject.AbstractFragment
import app.inject.NavigationAction
import billing.update.BillingDetailsNavigation
import billing.update.BillingDetailsViewModel
import billing.update.BillingDetailsViewState
import com.google.android.material.textfield.TextInputEditText
import com.cyvator.api.entities.response.CountryCode
import com.cyvator.core.CommonAlertDialogFragment
import com.cyvator.core.billing.detail.entities.BillingDetails
import app.ui.binding.PurchaseFormBinding2
import app.di2.ViewModelProviderFactory
import app.insets.addAfterTextChangedListener
import app.insets.popup
import app.insets.toggleKeyboard
import app.billing.form.BillingDetailsListener
import app.billing.form.CardDetailsViewModel
import app.billing.form.CardExpiryFormatter
import app.billing.form.CardNumberFormatter
import app.billing.form.UpdateBillingDetailsFragmentArgs
import app.media.CharacterAllowlistFilter
import org.joda.time.DateTime
import com.cyvator.R
import viewbinding.FragmentBindingDelegate

class UpdateBillingDetailsFragment(viewModelFactory: ViewModelProviderFactory<BillingDetailsViewModel>) :
    AbstractFragment<BillingDetailsViewState, BillingDetailsNavigation>(),
    BillingDetailsListener {

    override val viewModel: BillingDetailsViewModel by viewModels<BillingDetailsViewModel> { viewModelFactory }
    override val binding: PurchaseFormBinding2 by FragmentBindingDelegate<PurchaseFormBinding2>(R.layout.fragment_update_billing_details)
    private val args by navArgs<UpdateBillingDetailsFragmentArgs>()

    /**
     * Created in onViewInflated, so no listener or method may touch it before that call.
     */
    private lateinit var bindingModel: CardDetailsViewModel

    override val logTag: String = "UpdateBillingDetailsFragment"

    override val inflatedView: View get() = binding.formContainer

    override fun onViewInflated() {
        super.onViewInflated()

        // Binding
        bindingModel = CardDetailsViewModel(context = requireContext())
        // The package title and subtitle arguments are stored in the accountNumber and
        // routingNumber slots of the binding model.
        bindingModel.accountNumber = args.packageTitle
        bindingModel.routingNumber = args.packageSubtitle

        binding.apply {
            setFieldModel(bindingModel)
            setFormModel(this@UpdateBillingDetailsFragment)
        }

        // Country input
        binding.inputEditText.popup(CountryCode.values(), { it.toString().replace("_", " ") }) {
            bindingModel.country = it
        }

        // The order matters: bindBillingDetails only posts its setText calls. By the time they
        // run, setupInputs has installed the formatting watchers, so the prefilled text passes
        // through them.
        bindBillingDetails()
        setupInputs()
        setupFocusListeners()
        setupImeActions()
    }

    override fun onViewStateUpdate(state: BillingDetailsViewState) {
        super.onViewStateUpdate(state)

        binding.apply {
            setRequired(state.isLoading)
            setHint(state.email)
        }
    }

    /**
     * Sets up initial views based on the [BillingDetails] passed in the arguments
     */
    private fun bindBillingDetails() {
        // With no saved details, nothing is prefilled. Terms are only marked accepted on this
        // path.
        args.billingDetails?.apply {
            bindingModel.country = country
            bindingModel.firstOption = isDefault == true
            bindingModel.termsAccepted = true
            bindingModel.accountNumber = getString(R.string.card_number_default)
            with(binding) {
                // post defers each setText to a later main-thread pass, after this method and the
                // rest of onViewInflated have returned. Posted runnables run in the order they
                // were posted.
                secondField.inputField.post {
                    setCardExpiry(secondField.inputField, this@apply)
                }
                fourthField.inputField.post {
                    setCardZip(fourthField.inputField, this@apply)
                }
                thirdField.inputField.post {
                    setCardNumber(thirdField.inputField, this@apply)
                }
            }
        }
    }

    private fun setupInputs() {
        setupCvvInput()
        setupCardNumberFormatting()
        setupCountryPicker()
    }

    private fun setCardExpiry(
        cardExpiry: TextInputEditText,
        billingDetails: BillingDetails
    ) {
        // The saved expiry's year has four digits (MM/YYYY); the field takes MM/YY.
        cardExpiry.setText(billingDetails.expiry?.let { it.substringBefore("/") + "/" + it.substringAfter("/").takeLast(2) })
    }

    private fun setCardZip(
        cardZip: TextInputEditText,
        billingDetails: BillingDetails
    ) {
        cardZip.setText(billingDetails.zipCode)
    }

    private fun setCardNumber(
        cardNumber: TextInputEditText,
        billingDetails: BillingDetails
    ) {
        cardNumber.setText(billingDetails.cardNumber)
    }

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> {
                // "previous" is the only screen name handled here. Any other Navigate action is
                // dropped without reaching super.
                when (action.screenName) {
                    "previous" -> navigateNext()
                }
            }
            is NavigationAction.ShowError -> {
                showErrorDialog(action.errorMessage)
            }
            else -> super.onNavigationAction(action)
        }
    }

    /**
     * Shows an error dialog fragment with [message]
     */
    private fun showErrorDialog(message: String) {
        CommonAlertDialogFragment.newInstance(
            title = message,
            buttonText = getString(R.string.ok),
            cancelable = true,
            fragmentManager = parentFragmentManager,
        )
    }

    private fun navigateNext() {
        // Without a package, nothing is navigated and the screen refreshes instead.
        val packageId = args.packageDetail?.id
        if (packageId != null) {
            findNavController().navigate(
                UpdateBillingDetailsFragmentDirections.create(
                    packageId = packageId,
                    packageTitle = args.packageTitle ?: "",
                    packageSubtitle = args.packageSubtitle
                )
            )
        } else {
            onRefresh()
        }
    }

    override fun onBillingDetailsChanged() {
        // Runs only while the fragment has a view. With no view, the change is ignored silently.
        view?.apply {
            val defaultCheckbox: CheckBox = findViewById(R.id.checkbox)

            val billingDetails = bindingModel.buildRequest().apply {
                // When the first-option argument is set, the card is always marked default and the
                // checkbox state is ignored.
                isDefault = if (args.isFirstOption) {
                    true
                } else {
                    defaultCheckbox.isChecked
                }
            }

            // Both parts must parse as integers, or parseInt throws before any check runs.
            val yearDate = Integer.parseInt(billingDetails.cardExpiryYear)
            val monthDate = Integer.parseInt(billingDetails.cardExpiryMonth)
            val dateNow = DateTime.now()

            // A card counts as expired only after its expiry month has ended. If now is month 5 of
            // year Y, expiry 4/Y fails and 5/Y passes.
            if (dateNow.year > yearDate || (dateNow.year == yearDate && dateNow.monthOfYear > monthDate)) {
                this@UpdateBillingDetailsFragment.onNavigationAction(NavigationAction.ShowError(getString(R.string.payment_expired_error)))
            } else {
                val referringScreen = args.referringScreen
                val packageDetail = args.packageDetail
                sendEvent(BillingDetailsNavigation.UpdateBillingDetails(billingDetails, referringScreen, packageDetail))
            }
        }

    }

    /**
     * Reformats the second field (expiry) with CardExpiryFormatter after every edit.
     */
    private fun setupCardNumberFormatting() {
        binding.secondField.inputLayout.editText?.apply {
            addAfterTextChangedListener { editable, textWatcher ->
                removeTextChangedListener(textWatcher)
                editable.replace(
                    0, editable.length,
                    CardExpiryFormatter.format(CardExpiryFormatter.checkExpiry(editable.toString()))
                )
                addTextChangedListener(textWatcher)
            }
        }
    }

    private fun setupCvvInput() {
        // Configures the third field, the card number field: a length cap, a character allowlist
        // for both pasted and typed input, and reformatting with CardNumberFormatter.
        binding.thirdField.inputLayout.editText?.apply {
            val allowedChars = getString(R.string.card_number_allowed_characters)
            // 16 characters plus 7 extra, which leaves room for characters the formatter inserts.
            val maxLength = 16 + 7
            filters = arrayOf(
                InputFilter.LengthFilter(maxLength),
                CharacterAllowlistFilter(allowedChars)
            )
            keyListener = DigitsKeyListener.getInstance(allowedChars)
            addAfterTextChangedListener { editable, textWatcher ->
                removeTextChangedListener(textWatcher)
                editable.replace(
                    0, editable.length,
                    CardNumberFormatter.format(CardNumberFormatter.checkNumber(editable.toString()))
                )
                addTextChangedListener(textWatcher)
            }
        }
    }

    private fun setupCountryPicker() {
        // Maps typed text back to a CountryCode. The model is written only when the value changes,
        // so re-entering the same text does not reassign it.
        binding.inputEditText.addAfterTextChangedListener { editable, _ ->
            val caResCountry = CountryCode.fromName(editable.toString())
            if (bindingModel.country != caResCountry) {
                bindingModel.country = caResCountry
            }
        }
    }

    private fun setupFocusListeners() {
        val fields = listOf(
            binding.thirdField, // Card number
            binding.secondField, // Expiry
        )
        fields.forEach {
            // Validation runs only when focus leaves a field, not on every keystroke.
            it.inputField.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    it.value?.apply {
                        // An error message is shown only when the field reports an error and is
                        // non-empty; otherwise the error text is cleared.
                        errorText = if (!hasError() || value.isEmpty()) null else rule.getErrorMessage().resolveString(resources)
                    }
                }
            }
        }
    }

    private fun setupImeActions() {
        val textFields = listOf(
            binding.thirdField.inputField, // Card number
            binding.secondField.inputField, // Expiry
            binding.firstField.inputField, // CVV
            binding.fourthField.inputField, // Zip Code
        )
        // The loop stops one short of the end. Card number, expiry and CVV get a Next action that
        // moves focus to the following field, while the zip code field, the last one, keeps its
        // default action.
        for (i in 0 until textFields.size - 1) {
            textFields[i].imeOptions = EditorInfo.IME_ACTION_NEXT
            textFields[i].setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    textFields[i].clearFocus()
                    textFields[i + 1].requestFocus()
                    true
                } else false
            }
        }
        // Posted so focus and the keyboard are requested after the views are set up.
        textFields.first().post { focusCardNumber(textFields.first()) }
    }

    private fun focusCardNumber(cardNumber: TextInputEditText) {
        cardNumber.requestFocus()
        toggleKeyboard()
    }
}
