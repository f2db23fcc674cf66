/*
 * The add-card screen: each of the four card inputs is tied to its FormField and to the view
 * model. The fragment then follows the view model's LiveData to mark fields, enable save, show
 * progress and close or open dialogs. All observers are attached before loadView, so whatever
 * loading posts finds them in place.
 */
package com.cyvator.xpass.screens.cards

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.di2.ViewModelProviderFactory
import app.res.ResourceIds
import app.ui2.BaseFragment
import com.cyvator.R
import com.cyvator.xpass.common.CommonHudView
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.views.input.XpassInputView
import dl.FormField
import nj.XpassAddCardViewModel

/**
 * The add-card screen that the cards and purchase screens open: the card form (number,
 * expiration, CVC, zip code), whose save is enabled once every field passes its check. A saved
 * card goes on to the purchase kept for it, or, with none kept, back to the screen before.
 */
class XpassAddCardFragment(
    viewModelFactory: ViewModelProviderFactory<XpassAddCardViewModel>
) : BaseFragment(R.layout.xpass_fragment_add_card) {

    /**
     * The factory comes from the constructor, so the fragment has to be created by something that
     * can pass it.
     */
    private val viewModel: XpassAddCardViewModel by viewModels { viewModelFactory }

    /**
     * Maps a FormField to its input view; the view must exist, as requireView throws otherwise.
     */
    private fun input(field: FormField): XpassInputView = requireView().findViewById(
        when (field) {
            FormField.CARD_NUMBER -> R.id.cardNumberInput
            FormField.EXPIRATION -> R.id.expirationInput
            FormField.CVC -> R.id.cvcInput
            FormField.ZIPCODE -> R.id.zipInput
        }
    )

    override fun initViews() {
        val view = requireView()
        // The FormField given here is the same value that the error observers below use to find
        // the input again.
        input(FormField.CARD_NUMBER).setFormField(FormField.CARD_NUMBER, R.string.xpass_card_number, viewModel)
        input(FormField.EXPIRATION).setFormField(FormField.EXPIRATION, R.string.xpass_card_expiration, viewModel)
        input(FormField.CVC).setFormField(FormField.CVC, R.string.xpass_card_cvc, viewModel)
        input(FormField.ZIPCODE).setFormField(FormField.ZIPCODE, R.string.xpass_card_zip, viewModel)
        val save = view.findViewById<Button>(R.id.saveButton)
        // Save only asks the view model; the button is enabled or disabled by saveEnabled below.
        save.setOnClickListener { viewModel.tapSave() }
        view.findViewById<View>(R.id.backButton).setOnClickListener { viewModel.notifyCancel() }

        viewModel.email.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.emailLabel).text = it }
        viewModel.saveEnabled.observe(viewLifecycleOwner) { save.isEnabled = it }
        viewModel.savingFlag.observe(viewLifecycleOwner) {
            view.findViewById<CommonHudView>(R.id.hudView).setVisible(it)
        }
        // Invalid and error fields both show the field's error, and a valid field clears it; all
        // three observers find the input by the FormField they receive.
        viewModel.invalidField.observe(viewLifecycleOwner) { input(it).showError(it, true) }
        viewModel.validField.observe(viewLifecycleOwner) { input(it).showError(it, false) }
        viewModel.errorField.observe(viewLifecycleOwner) { input(it).showError(it, true) }
        // Cancel and close both just close this dialog.
        viewModel.cancelSignal.observe(viewLifecycleOwner) { DialogNavigator.instance.close(this) }
        viewModel.closeSignal.observe(viewLifecycleOwner) { DialogNavigator.instance.close(this) }
        // A saved card with no purchase kept for it returns to the screen that opened this one.
        viewModel.purchaseMissingSignal.observe(viewLifecycleOwner) {
            CrashLog.logMessage("handleCardSaved")
            DialogNavigator.instance.close(this)
        }
        // A kept purchase reopens the purchase dialog with it once this screen is closed.
        viewModel.savedPurchase.observe(viewLifecycleOwner) {
            CrashLog.logMessage("handleShowPurchase")
            DialogNavigator.instance.close(this)
            DialogNavigator.instance.show(this, ResourceIds.purchaseDialog, it)
        }
        // A failed save shows an alert and leaves the form open with its entries, so the member
        // can try again.
        viewModel.saveFailedSignal.observe(viewLifecycleOwner) {
            DialogNavigator.instance.show(this, ResourceIds.alert_dialog,
                XpassAlertModel.createError(getString(R.string.xpass_card_save_failed)).apply { setSecondary(0) })
        }
        viewModel.loadView()
    }
}
