/*
 * Shows a sheet where the member picks a birthday and sends an opt-in request. The request carries
 * the location id from the navigation arguments. setupView binds this fragment to the layout and
 * fills the title and the linked message. onDatePick stores the chosen date in the binding, and
 * onSubmit reads it back and dispatches SubmitOptIn, but only while the binding's enabled flag is
 * true. The "success_send" navigation action opens the success dialog, and that dialog's action
 * reloads the data and closes the sheet.
 */
package com.cyvator.fendetra

import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.cyvator.R
import app.ui.binding.EditFormBinding
import app.di2.ViewModelProviderFactory
import app.membership.FendeTraDialog
import app.membership.FendeTraDialogHandler
import app.membership.JoinSuccessDialogContent
import app.extensions.toPlainText
import app.rewards3.JoinFendeTraBirthdayFragmentArgs
import app.rewards3.RewardsViewModel
import app.rewards2.FormState
import app.rewards2.FormViewModel
import app.rewards2.OptInEvent
import org.joda.time.DateTime
import org.joda.time.LocalDate
import app.insets.showDatePicker
import app.inject.AbstractSheetFragment
import app.inject.NavigationAction
import viewbinding.FragmentBindingDelegate

/**
 * Sheet where a member enters a birthday to opt in to FendeTra; the view model comes from the
 * injected factory.
 */
class JoinFendeTraBirthdayFragment @Suppress("unused") constructor(viewModelFactory: ViewModelProviderFactory<FormViewModel>) :
    AbstractSheetFragment<FormState, OptInEvent>(),
    RewardsViewModel,
    FendeTraDialogHandler {

    private val tag = "JoinFendeTraBirthdayFragment"

    /**
     * Navigation arguments. Only locationId is read, when an opt-in is submitted.
     */
    private val birthdayViewModel: JoinFendeTraBirthdayFragmentArgs by navArgs()

    override val viewModel: FormViewModel by viewModels { viewModelFactory }

    override val binding: EditFormBinding by FragmentBindingDelegate(R.layout.fragment_join_fendetra_birthday)

    override fun onViewStateUpdate(state: FormState) {
        binding.setEnabled(state.isLoading)
    }

    override fun onConfirm() {
    }

    override fun onSubmit() {
        // If no date has been picked yet, submit returns without sending anything.
        val date = binding.getDate() ?: return
        // The enabled flag is set in onViewStateUpdate, so whether submit sends depends on the
        // last state it received.
        if (binding.getEnabled() == true) {
            dispatchEvent(OptInEvent.SubmitOptIn(birthdayViewModel.locationId, date))
        }
    }

    override fun cancel() {
        onRefresh()
    }

    override fun onDatePick() {
        // Latest selectable birthday is 18 years before today.
        val lastDate = DateTime.now().minusYears(18)
        // The picker opens on the previous pick, or else on the latest allowed date. The latest
        // allowed date is also the picker's maximum.
        val openDate: LocalDate = binding.getDate() ?: lastDate.toLocalDate()
        // The picked date is stored only in the binding, which is where onSubmit reads it back.
        showDatePicker(selectedDate = openDate, maxDatePicker = lastDate, fragmentManager = parentFragmentManager) { date ->
            binding.setDate(date)
        }
    }

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate2 -> {
                // Only a Navigate2 action named "success_send" is handled here. Every other action
                // goes to the base class.
                when (action.screenName) {
                    "success_send" -> showSuccessDialog()
                    else -> super.onNavigationAction(action)
                }
            }
            else -> super.onNavigationAction(action)
        }
    }

    private fun showSuccessDialog() {
        // This fragment is passed as the dialog's handler, so the dialog's action arrives in
        // onDialogAction.
        FendeTraDialog.createAndShow(
            JoinSuccessDialogContent(requireContext()),
            this,
            parentFragmentManager
        )
    }

    override fun setupView() {
        binding.setViewModel(this)

        binding.setChecked(false)

        // The message is parsed as HTML. LinkMovementMethod makes its links clickable, and setting
        // autoLinkMask to 0 stops automatic link detection.
        binding.titleView.text = HtmlCompat.fromHtml(getString(R.string.join_fendetra_birthday_message), 63)
        binding.titleView.setMovementMethod(LinkMovementMethod.getInstance())
        binding.titleView.autoLinkMask = 0

        // The title is converted with toPlainText, unlike the message, which is shown as HTML.
        binding.setTitle(getString(R.string.join_fendetra_birthday_title).toPlainText())
    }

    /**
     * Every dialog type is handled the same way: Load is dispatched first, then the sheet is
     * dismissed.
     */
    override fun onDialogAction(dialogType: FendeTraDialog.DialogType) {
        dispatchEvent(OptInEvent.Load)

        dismiss()
    }
}
