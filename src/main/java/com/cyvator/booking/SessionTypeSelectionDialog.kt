/*
 * Shows a bottom sheet with a continue button and a dismiss button, reports the tapped button to a
 * DialogActions listener, and then closes itself. The show() factory creates the fragment, assigns
 * the listener to a plain field and shows it under an empty tag. The listener is kept only in that
 * field, so an instance created any other way has no listener and its clicks only dismiss the
 * sheet.
 */
package com.cyvator.booking

import android.app.Dialog
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.fragments.DialogActions
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ButtonPairBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SessionTypeSelectionDialog : BottomSheetDialogFragment(), View.OnClickListener {
    private var sessionTypeSelectionListener: DialogActions? = null
    /**
     * Inflates the button-pair layout without a parent and binds it, routes its clicks to this
     * fragment, and uses the root as the dialog content. If binding yields null, no content is
     * set.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        val binding =
            DataBindingUtil.bind<ButtonPairBinding>(
                View.inflate(
                    requireContext(),
                    LayoutIds.buttonPair,
                    null
                )
            )
        binding?.let {
            it.setClickListener(this)
            it.root?.let { root -> dialog.setContentView(root) }
        }
    }

    /**
     * The listener is called before dismiss(). A click whose id matches neither button still
     * closes the sheet.
     */
    override fun onClick(clickedView: View?) {
        when (clickedView?.id) {
            ResourceIds.continueButton -> sessionTypeSelectionListener?.onContinue()
            ResourceIds.dismissButton -> sessionTypeSelectionListener?.onDismiss()
        }
        dismiss()
    }

    companion object {
        fun show(
            sessionTypeSelectionListener: DialogActions,
            fragmentManager: FragmentManager
        ) {
            val dialog = SessionTypeSelectionDialog()
            dialog.sessionTypeSelectionListener = sessionTypeSelectionListener
            dialog.show(fragmentManager, "")
        }
    }
}
