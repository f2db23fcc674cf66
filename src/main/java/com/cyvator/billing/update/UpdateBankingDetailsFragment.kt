/*
 * Shows a form for editing banking details and turns its input into an update request.
 * onViewInflated builds the form model from the navigation arguments and binds it to the layout.
 * It then wires the country and account-type popups, prefills any existing details, and adds
 * watchers, focus checks and keyboard "next" chaining. Every helper reads the lateinit
 * bindingModel, so each must run after it is assigned. Continue sends an UpdateBankingDetails
 * event, and incoming navigation actions either move to a purchase destination, refresh, or show
 * an error dialog.
 */
package com.cyvator.billing.update

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import billing.update.BankingDetailsNavigation
import billing.update.BankingDetailsViewModel
import billing.update.BankingDetailsViewState
import com.cyvator.api.entities.response.AccountType
import com.cyvator.api.entities.response.CountryCode
import com.cyvator.core.CommonAlertDialogFragment
import app.ui.binding.PurchaseFormBinding
import app.di2.ViewModelProviderFactory
import app.billing.form.BankingDetailsViewModel as BankingDetailsBindingModel
import app.billing.form.BankingDetailsListener
import app.billing.form.UpdateBankingDetailsFragmentArgs
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.insets.PopupClickListener
import app.insets.PopupLayoutListener
import app.insets.addAfterTextChangedListener
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringIds
import viewbinding.FragmentBindingDelegate

class UpdateBankingDetailsFragment(
    viewModelFactory: ViewModelProviderFactory<BankingDetailsViewModel>
) :
    AbstractFragment<BankingDetailsViewState, BankingDetailsNavigation>(),
    BankingDetailsListener {

    override val binding: PurchaseFormBinding by FragmentBindingDelegate(
        LayoutIds.fragment_update_banking_details
    )

    override val viewModel: BankingDetailsViewModel by viewModels { viewModelFactory }

    private val args: UpdateBankingDetailsFragmentArgs by navArgs()

    /**
     * Assigned in onViewInflated; any read before that throws
     * UninitializedPropertyAccessException, which is why the setup helpers run after the
     * assignment.
     */
    private lateinit var bindingModel: BankingDetailsBindingModel

    private fun fillBillingDetails() {
        // Without existing details nothing is prefilled and the form keeps the values set in
        // onViewInflated.
        val details = args.billingDetails ?: return
        bindingModel.apply {
            accountType = details.accountType
            countryCode = details.country
            // A null isDefault is treated as false.
            firstOption = details.isDefault ?: false
        }

        val firstText = binding.includedField3.inputField
        val lastText = binding.includedField4.inputField
        val accountNumberText = binding.includedField.inputField
        val confirmAccountNumberText = binding.includedField2.inputField

        // Each setText is posted to the field's message queue, so it runs on a later pass rather
        // than during this call.
        firstText.post { firstText.setText(details.firstName) }
        lastText.post { lastText.setText(details.lastName) }
        accountNumberText.post { accountNumberText.setText(details.accountNumber) }
        // The confirmation field gets the same account number, so a prefilled form passes the
        // mismatch check.
        confirmAccountNumberText.post { confirmAccountNumberText.setText(details.accountNumber) }
    }

    private fun showError(message: String) {
        val title = getString(StringIds.error_dialog_title)
        val fragmentManager = parentFragmentManager
        CommonAlertDialogFragment.newInstance(message, title, true, fragmentManager)
    }

    private fun setupTextWatchers() {
        setupAccountTypeWatcher()
        setupCountryWatcher()
    }

    private fun navigatePrevious() {
        // With a package id, the destination is built from the id, the package title (null becomes
        // "") and the subtitle; without one, onRefresh is called instead.
        val packageId = args.packageDetail?.id
        if (packageId != null) {
            val accountNumber = args.packageTitle ?: ""
            val routingNumber = args.packageSubtitle
            val destination = PurchaseScreens.create(packageId, accountNumber, routingNumber)
            findNavController().navigate(destination)
        } else {
            onRefresh()
        }
    }

    private fun setupAccountTypeWatcher() {
        binding.emailInput.addAfterTextChangedListener { text, _ ->
            val ctx = context ?: return@addAfterTextChangedListener
            val rawText = text.toString()
            // Only exact matches to the two localized labels map to personal types; any other
            // text, including an empty field, maps to BUSINESS_CHECKING.
            val accountType = when (rawText) {
                ctx.getString(StringIds.personal_checking) -> AccountType.PERSONAL_CHEKING
                ctx.getString(StringIds.personal_saving) -> AccountType.PERSONAL_SAVING
                else -> AccountType.BUSINESS_CHECKING
            }
            // The model is written only when the mapped type differs, so re-entering the same
            // label leaves it untouched.
            if (bindingModel.accountType != accountType) {
                bindingModel.accountType = accountType
            }
        }
    }

    private fun setupConfirmFocusListener() {
        // Runs on both gaining and losing focus. For example, account "1234" and confirmation
        // "1243" show the mismatch error; an empty confirmation clears it.
        binding.includedField2.inputField.setOnFocusChangeListener { _, _ ->
            val accountNumber = binding.includedField.inputField.text.toString()
            val confirmText = binding.includedField2.inputField.text.toString()

            val hasError = confirmText.isNotEmpty() && accountNumber != confirmText
            // If the field has no attached value, no error text is set.
            binding.includedField2.value?.errorText =
                if (hasError) getString(StringIds.account_numbers_mismatch) else null
        }
    }

    private fun setupCountryWatcher() {
        binding.passwordInput.addAfterTextChangedListener { text, _ ->
            val countryCode = CountryCode.fromName(text.toString())
            // The same changed-only rule as the account-type watcher applies to the country code.
            if (bindingModel.countryCode != countryCode) {
                bindingModel.countryCode = countryCode
            }
        }
    }

    /**
     * The confirmation field is left out because it has its own mismatch listener, and setting a
     * second listener would replace that one.
     */
    private fun setupFieldFocusListeners() {
        listOf(
            binding.includedField3,
            binding.includedField4,
            binding.includedField5,
            binding.includedField
        ).forEach { field ->
            field.inputField.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) return@setOnFocusChangeListener
                // Validation happens only when a field loses focus and has an attached value.
                val attachedField = field.value ?: return@setOnFocusChangeListener
                val isEmpty = attachedField.value.isEmpty()
                val hasError = attachedField.hasError()
                // An empty field, or one that reports no error, has its error text
                // cleared. Otherwise the rule's error text is shown.
                val error = if (!hasError || isEmpty) {
                    null
                } else {
                    attachedField.rule.getErrorMessage().resolveString(resources)
                }
                attachedField.errorText = error
            }
        }
    }

    private fun setupImeOptions() {
        val nextFields: List<EditText> = listOf(
            binding.includedField3.inputField,
            binding.includedField4.inputField,
            binding.includedField5.inputField,
            binding.includedField.inputField,
            binding.includedField2.inputField
        )

        // lastIndex is exclusive here, so with five fields i runs 0 to 3 and the confirmation
        // field keeps its default IME action.
        for (i in 0 until nextFields.lastIndex) {
            nextFields[i].imeOptions = EditorInfo.IME_ACTION_NEXT
            nextFields[i].setOnEditorActionListener { _, actionId, _ ->
                if (actionId != EditorInfo.IME_ACTION_NEXT) return@setOnEditorActionListener false
                nextFields[i].clearFocus()
                nextFields[i + 1].requestFocus()
                true
            }
        }
    }

    override val inflatedView: View get() = binding.rootCoordinator

    override val logTag: String = "UpdateBankingDetailsFragment"

    override fun onContinueClicked() {
        // With no view, nothing is sent.
        view?.let { rootView ->
            val checkBox: CheckBox = rootView.findViewById(ResourceIds.default_checkbox)
            val payload = bindingModel.buildPayload().apply {
                // When isFirstOption is set, the payload is always marked default and the checkbox
                // is ignored.
                this.isDefault = if (args.isFirstOption) true else checkBox.isChecked
            }

            sendEvent(
                BankingDetailsNavigation.UpdateBankingDetails(
                    payload,
                    args.referringScreen,
                    args.packageDetail
                )
            )
        }
    }

    override fun onNavigationAction(event: NavigationAction) {
        when (event) {
            is NavigationAction.Navigate -> if (event.screenName == "previous") navigatePrevious()
            is NavigationAction.ShowError -> showError(event.errorMessage)
            else -> super.onNavigationAction(event)
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()

        // Built before binding.run because setValidationState needs the model.
        bindingModel = BankingDetailsBindingModel(requireContext()).apply {
            accountNumber = args.packageTitle
            routingNumber = args.packageSubtitle
            billingDetails = args.billingDetails
        }

        binding.run {
            setValidationState(bindingModel)
            setFormState(this@UpdateBankingDetailsFragment)
        }

        val countryView = binding.passwordInput
        // The adapter list and the click handler both use this array in the same order, so a
        // clicked position indexes the matching code.
        val countryCodes = CountryCode.values()
        val countryPopup = ListPopupWindow(countryView.context)
        countryPopup.setAdapter(
            ArrayAdapter(
                countryView.context,
                android.R.layout.simple_spinner_dropdown_item,
                countryCodes.map { it.toString() }
            )
        )
        countryPopup.anchorView = countryView
        countryPopup.isModal = true
        // Match the popup width to the anchor once it has been measured
        if (countryView.isLaidOut && !countryView.isLayoutRequested) {
            countryPopup.width = countryView.measuredWidth
        } else {
            countryView.addOnLayoutChangeListener(PopupLayoutListener(countryPopup, countryView))
        }
        countryPopup.setOnItemClickListener { _, _, position, _ ->
            countryPopup.dismiss()
            // Assigned directly; the text watcher on the same view also updates the model from
            // whatever text the view shows.
            bindingModel.countryCode = countryCodes[position]
        }
        countryView.setOnClickListener(PopupClickListener(countryPopup))

        val accountTypeView = binding.emailInput
        val accountTypes = AccountType.values()
        val accountTypePopup = ListPopupWindow(accountTypeView.context)
        // Labels follow AccountType.values() order so a popup position maps back to accountTypes;
        // without a context a label is empty.
        val accountTypeLabels = accountTypes.map { type ->
            when (type) {
                AccountType.PERSONAL_CHEKING -> context?.getString(StringIds.personal_checking) ?: ""
                AccountType.PERSONAL_SAVING -> context?.getString(StringIds.personal_saving) ?: ""
                else -> context?.getString(StringIds.business_checking) ?: ""
            }
        }
        accountTypePopup.setAdapter(
            ArrayAdapter(
                accountTypeView.context,
                android.R.layout.simple_spinner_dropdown_item,
                accountTypeLabels
            )
        )
        accountTypePopup.anchorView = accountTypeView
        accountTypePopup.isModal = true
        if (accountTypeView.isLaidOut && !accountTypeView.isLayoutRequested) {
            accountTypePopup.width = accountTypeView.measuredWidth
        } else {
            accountTypeView.addOnLayoutChangeListener(PopupLayoutListener(accountTypePopup, accountTypeView))
        }
        accountTypePopup.setOnItemClickListener { _, _, position, _ ->
            accountTypePopup.dismiss()
            // Picking an item sets the type directly, independent of the label text the watcher
            // later parses.
            bindingModel.accountType = accountTypes[position]
        }
        accountTypeView.setOnClickListener(PopupClickListener(accountTypePopup))

        // Runs last so prefilling and listeners see the bound model and configured popups.
        fillBillingDetails()
        setupTextWatchers()
        setupFieldFocusListeners()
        setupConfirmFocusListener()
        setupImeOptions()
    }

    override fun onViewStateUpdate(viewState: BankingDetailsViewState) {
        super.onViewStateUpdate(viewState)
        // Each state update refreshes the loading indicator and the hint from the view state's
        // email.
        binding.setLoading(viewState.isLoading)
        binding.setHint(viewState.email)
    }
}
