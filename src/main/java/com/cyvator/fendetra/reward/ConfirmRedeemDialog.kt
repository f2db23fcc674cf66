package com.cyvator.fendetra.reward

import android.app.Dialog
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvator.R
import app.ui.binding.ActionCardBindingBase
import app.rewards5.ConfirmRedeemDialogArgs as ConfirmRedeemArgs
import dialog.ItemModel

/**
 * Displays a bottom sheet dialog that asks the user to confirm redeeming a reward.
 */
class ConfirmRedeemDialog : BottomSheetDialogFragment(), ItemModel {

    private val viewModel by navArgs<ConfirmRedeemArgs>()

    /**
     * Sends the confirmed redeem index back as a fragment result, then closes the dialog.
     */
    override fun onPositiveClick() {
        // The key and bundle entry must match what FendeTraRewardDetailFragment reads in its
        // result listener.
        setFragmentResult(CONFIRM_REDEEM_KEY, bundleOf(REDEEM_INDEX to viewModel.redeemIndex))
        dismiss()
    }

    /**
     * Closes the dialog.
     */
    override fun onNegativeClick() {
        dismiss()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // Passing a null parent means layout params from the root of the layout are not applied.
        val contentView =
            DataBindingUtil.bind<ActionCardBindingBase>(View.inflate(requireContext(), R.layout.dialog_confirm_redeem, null))
        contentView?.setItem(this)
        // If binding fails, the dialog gets no content view.
        contentView?.root?.let(dialog::setContentView)
    }

    companion object {
        const val CONFIRM_REDEEM_KEY = "CONFIRM_REDEEM_KEY"
        const val REDEEM_INDEX = "REDEEM_INDEX"
    }
}
