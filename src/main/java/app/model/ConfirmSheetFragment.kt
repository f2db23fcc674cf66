/*
 * Bottom sheet whose content is the inflated clickable-button layout. A click runs
 * confirmListener, when one is set, and then dismisses the sheet.
 */
package app.model

import android.app.Dialog
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.ClickableButtonBinding
import app.res.LayoutIds

class ConfirmSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    var confirmListener: (() -> Unit)? = null

    override fun setupDialog(dialog: Dialog, style: Int) {
        val binding: ClickableButtonBinding? = DataBindingUtil.bind(View.inflate(requireContext(), LayoutIds.clickable_button, null))
        // A null binding skips both the click hookup and the content view.
        binding?.setClickListener(this)
        binding?.root?.let { dialog.setContentView(it) }
    }

    override fun onClick(view: View) {
        confirmListener?.invoke()
        dismiss()
    }
}
