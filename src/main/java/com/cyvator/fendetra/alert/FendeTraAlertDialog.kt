/*
 * Shows a bottom sheet that fills an info card from navigation arguments and closes itself when
 * refreshed. setupDialog inflates and binds the card and gives the binding this dialog as its view
 * model, so anything in the layout that calls refresh dismisses the sheet.
 */
package com.cyvator.fendetra.alert

import android.app.Dialog
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding.InfoCardBinding
import app.ui.listeners.FendeTraAlertArgs
import app.ui.listeners.Refreshable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FendeTraAlertDialog : BottomSheetDialogFragment(), Refreshable {
    private val viewModelDelegate = navArgs<FendeTraAlertArgs>()
    private val args get() = viewModelDelegate.value

    override fun setupDialog(dialog: Dialog, style: Int) {
        // If the inflated view carries no data binding, bind returns null and the dialog is left
        // without content.
        DataBindingUtil.bind<InfoCardBinding>(View.inflate(context, LayoutIds.infoCard, null))
            ?.also {
                it.setViewModel(this)
                it.setFooter(args.message)
                it.setSubheader(args.title)
                it.setHeader(getString(StringIds.previous_yush_points))
                it.root?.let { root -> dialog.setContentView(root) }
            }
    }

    override fun refresh() {
        dismiss()
    }
}
