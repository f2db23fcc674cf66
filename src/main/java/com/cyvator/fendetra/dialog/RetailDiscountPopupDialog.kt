/*
 * Shows a bottom sheet with a membership milestone card built from navigation arguments, and
 * dismisses it when its action fires. setupDialog binds the inflated layout with this dialog as
 * its model, so an action raised through the model reaches onAction, which closes the sheet.
 */
package com.cyvator.fendetra.dialog

import android.app.Dialog
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.membership.ActionListener
import app.membership.RetailDiscountPopupDialogArgs
import app.res.LayoutIds
import app.ui.binding.MilestoneBinding3
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvator.fendetra.milestone.PointsMilestone

class RetailDiscountPopupDialog : BottomSheetDialogFragment(), ActionListener {
    private val viewModelDelegate = navArgs<RetailDiscountPopupDialogArgs>()
    private val args get() = viewModelDelegate.value

    override fun setupDialog(dialog: Dialog, style: Int) {
        // When the inflated view carries no data binding, bind returns null, nothing is set, and
        // the dialog gets no content view.
        DataBindingUtil.bind<MilestoneBinding3>(View.inflate(context, LayoutIds.milestoneDialog, null))
            ?.also {
                it.setModel(this)
                it.setFooter(args.title)
                // The basic tier shows no milestone
                it.setMilestone(if (args.mustHaveUserTierMembership != PointsMilestone.BASIC) args.mustHaveUserTierMembership else null)
                it.setSubtitle(args.member)
                it.setTitle(args.expiration)
                it.root?.let { root -> dialog.setContentView(root) }
            }
    }
    override fun onAction() {
        dismiss()
    }
}
