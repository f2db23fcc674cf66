/*
 * Alert dialog with a title, an optional message, a confirm text and an optional cancel text.
 * newInstance stores the texts in the fragment's arguments and shows the dialog at once.
 * onViewCreated copies the arguments into the layout binding and gives the fragment to it as its
 * DialogCallback, and confirm and dismiss run the matching callback before closing. Callbacks live
 * only in fields, so a dialog that the system recreates gets its texts back but not its callbacks.
 */
package com.cyvator.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cyvator.R
import app.ui.binding.ItemBinding3
import viewbinding.FragmentBindingDelegate
import widget.AppDialog

class CommonAlertDialogFragment : DialogFragment(), DialogCallback {

    private val bindingDelegate = FragmentBindingDelegate<ItemBinding3>(R.layout.dialog_common_alert)
    private val binding: ItemBinding3 by bindingDelegate
    private var onConfirmCallback: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null

    /**
     * Uses the app's AppDialog as the window, with the bound layout as its content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AppDialog {
        return AppDialog(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Arguments map onto binding fields like this: status holds the title, date the
            // message, description the confirm text and name the cancel text.
            status = arguments?.getString(KEY_TITLE).orEmpty()
            date = arguments?.getString(KEY_MESSAGE).orEmpty()
            description = arguments?.getString(KEY_BUTTON_TEXT).orEmpty()
            val buttonCancelText = arguments?.getString(KEY_BUTTON_CANCEL_TEXT).orEmpty()
            name = buttonCancelText
            // selected is true only when a non-empty cancel text was passed, and a null message
            // becomes an empty string.
            selected =  buttonCancelText.length >0
            item = this@CommonAlertDialogFragment
        }
    }

    fun setOnConfirmCallback(callback: () -> Unit) {
        onConfirmCallback = callback
    }

    /**
     * The callback runs before dismiss, and a dialog with no callback still closes.
     */
    override fun onConfirm() {
        onConfirmCallback?.invoke()
        dismiss()
    }

    override fun onDismiss() {
        onCancelCallback?.invoke()
        dismiss()
    }

    companion object {

        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_BUTTON_TEXT = "button_text"
        private const val KEY_BUTTON_CANCEL_TEXT = "button_cancel_text"
        private const val TAG = "dialog_common_alert"

        fun newInstance(
            title: String,
            buttonText: String,
            cancelable: Boolean,
            fragmentManager: FragmentManager,
            message: String? = null,
            buttonCancelText: String = ""
        ): CommonAlertDialogFragment {
            val bundle = bundleOf(
                KEY_TITLE to title,
                KEY_MESSAGE to message,
                KEY_BUTTON_TEXT to buttonText,
                KEY_BUTTON_CANCEL_TEXT to buttonCancelText
            )
            return CommonAlertDialogFragment().apply {
                arguments = bundle
                isCancelable = cancelable
                show(fragmentManager, TAG)
            }
        }
    }

}
