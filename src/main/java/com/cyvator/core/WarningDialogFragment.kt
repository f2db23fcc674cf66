/*
 * Shows a warning dialog whose only caller-supplied text is a message held in the arguments; its
 * title, subtitle and icon come from fixed resources. newInstance shows it immediately and returns
 * it, and onDismissClicked runs dismissCallback, if one is set, before dismissing.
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
import app.res.ResourceIds2
import widget.AppDialog
import app.ui.binding.ImageBinding
import viewbinding.FragmentBindingDelegate

class WarningDialogFragment: DialogFragment(), WarningDialogListener {

    companion object {

        fun newInstance(message : String, fragmentManager: FragmentManager) : WarningDialogFragment {
            val args = Bundle().apply {
                putString("message", message)
            }
            val fragment = WarningDialogFragment()
            fragment.arguments = args
            fragment.show(fragmentManager, "dialog_la_fitness_warning")
            return fragment
        }
    }

    private val binding : ImageBinding by FragmentBindingDelegate(LayoutIds.dialogWarning)

    /**
     * Kept only in memory, so a recreated fragment starts without it.
     */
    private var dismissCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?) = AppDialog(requireContext())

    override fun onDismissClicked() {
        dismissCallback?.invoke()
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
            subtitle = getString(ResourceIds2.confirmError)
            // A missing message or null arguments leaves the description empty.
            description = arguments?.getString("message") ?: ""
            title = getString(ResourceIds2.savePartiallyError)
            // The fragment is handed to the binding as its WarningDialogListener.
            viewModel = this@WarningDialogFragment
            imageView.setImageResource(DrawableIds.warning)
        }
    }
}
