/*
 * Information dialog that shows the logo, fixed title and subtitle strings, a button text from the
 * message argument and a link badge. newInstance stores the message, the link label and the link
 * URL in the arguments and shows the dialog at once. The fragment is its own InfoDialogListener,
 * and a link tap hands the label and URL to the callback set through setOnLinkSelectedCallback.
 * shouldHideLink lets callers decide beforehand whether to offer a link.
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
import app.ui.binding.ImageTextBinding
import viewbinding.FragmentBindingDelegate
import widget.AppDialog

class LaFitnessInfoDialogFragment : DialogFragment(), InfoDialogListener {

    private val bindingDelegate = FragmentBindingDelegate<ImageTextBinding>(R.layout.dialog_info_logo)
    private val binding: ImageTextBinding by bindingDelegate
    private var onLinkSelectedCallback: ((link: String, url: String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): AppDialog {
        return AppDialog(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            setSubtitle(getString(R.string.la_fitness_information_title))
            setButtonText(arguments?.getString(KEY_MESSAGE).orEmpty())
            setTitle(getString(R.string.product_update_portal_access_title))
            setListener(this@LaFitnessInfoDialogFragment)
            // The badge shows only when the link argument is non-empty, and a missing key counts
            // as empty.
            setBadgeVisible(arguments?.getString(KEY_MOBILE_LA_FITNESS_LINK).orEmpty() != "")
            iconView.setImageResource(R.drawable.logo)
        }
    }

    fun setOnLinkSelectedCallback(callback: (link: String, url: String) -> Unit) {
        onLinkSelectedCallback = callback
    }

    /**
     * Runs only when both the link and URL arguments are present. Values from newInstance are
     * never null, so even empty strings reach the callback. Without both arguments the tap is
     * ignored and the dialog stays open.
     */
    override fun onLinkClicked() {
        if (arguments?.getString(KEY_MOBILE_LA_FITNESS_LINK) != null && arguments?.getString(KEY_MOBILE_LA_FITNESS_LINK_URL) != null) {
            onLinkSelectedCallback?.invoke(arguments?.getString(KEY_MOBILE_LA_FITNESS_LINK)!!, arguments?.getString(
                KEY_MOBILE_LA_FITNESS_LINK_URL)!!)
            dismiss()
        }
    }

    override fun onDismiss() {
        dismiss()
    }

    companion object {

        private const val KEY_MESSAGE = "message"
        private const val KEY_MOBILE_LA_FITNESS_LINK = "mobileLaFitnessLink"
        private const val KEY_MOBILE_LA_FITNESS_LINK_URL = "mobileLaFitnessLinkUrl"
        private const val TAG = "dialog_la_fitness_information"

        /**
         * Returns false only when the flag is exactly true and both strings are non-empty. For
         * example, (true, "a", "b") gives false, while (null, "a", "b") or (true, "a", "") gives
         * true.
         */
        fun shouldHideLink(mobileLALinkEnabled: Boolean?, mobileLaFitnessLink: String?, mobileLaFitnessLinkUrl: String?): Boolean {
            return mobileLALinkEnabled != true || mobileLaFitnessLink.isNullOrEmpty() || mobileLaFitnessLinkUrl.isNullOrEmpty()
        }

        fun newInstance(
            message: String,
            mobileLaFitnessLink: String,
            mobileLaFitnessLinkUrl: String,
            fragmentManager: FragmentManager
        ): LaFitnessInfoDialogFragment {
            val bundle = bundleOf(
                KEY_MESSAGE to message,
                KEY_MOBILE_LA_FITNESS_LINK to mobileLaFitnessLink,
                KEY_MOBILE_LA_FITNESS_LINK_URL to mobileLaFitnessLinkUrl
            )
            // Cancelable stays at the DialogFragment default.
            return LaFitnessInfoDialogFragment().apply {
                arguments = bundle
                show(fragmentManager, TAG)
            }
        }
    }
}
