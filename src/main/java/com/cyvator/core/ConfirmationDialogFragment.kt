/*
 * Shows a confirmation dialog whose icon, title, message and button text travel in the fragment
 * arguments. newInstance packs them and shows the dialog at once, and the caller then attaches a
 * callback on the returned instance. onViewCreated copies the arguments into the binding and hands
 * it the fragment as its ConfirmationDialogListener, and onConfirmClicked runs the callback before
 * dismissing.
 */
package com.cyvator.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.res.DrawableIds
import app.res.LayoutIds
import widget.AppDialog
import app.ui.binding.BaseItemBinding
import viewbinding.FragmentBindingDelegate

class ConfirmationDialogFragment: DialogFragment(), ConfirmationDialogListener {

    companion object {

        fun newInstance(
                title : String,
                message : String,
                buttonText : String,
                fragmentManager: FragmentManager,
                icon : Int = DrawableIds.confirmation
        ) : ConfirmationDialogFragment {
            val args = Bundle().apply {
                putInt("icon", icon)
                putString("title", title)
                putString("message", message)
                putString("button_text", buttonText)
            }
            val fragment = ConfirmationDialogFragment()
            fragment.arguments = args
            fragment.show(fragmentManager, "dialog_confirmation")
            return fragment
        }
    }


    private val binding : BaseItemBinding by FragmentBindingDelegate(LayoutIds.dialogConfirmation)

    /**
     * Kept only in memory, not in the arguments, so a fragment that the FragmentManager recreates
     * starts with no callback, and confirming then only dismisses.
     */
    private var confirmCallback: (() -> Unit)? = null


    override fun onCreateDialog(savedInstanceState: Bundle?) = AppDialog(requireContext())

    fun setOnConfirmListener(listener: (() -> Unit)?) {
        confirmCallback = listener
    }

    override fun onConfirmClicked() {
        confirmCallback?.invoke()
        dismiss()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
       return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The title goes to label, the message to subtitle and the button text to title. A
            // missing key or null arguments gives an empty string.
            label = arguments?.getString("title") ?: ""
            subtitle = arguments?.getString("message") ?: ""
            title = arguments?.getString("button_text") ?: ""
            item = this@ConfirmationDialogFragment
            // getInt returns 0 for a missing key, so the fallback icon applies only when arguments
            // itself is null.
            val icon = arguments?.getInt("icon") ?: DrawableIds.confirmation
            this@apply.icon.setImageResource(icon)
        }
    }
}
