/*
 * A dialog fragment that displays three strings passed in through its arguments bundle.
 * newInstance puts the title, message and button text into a Bundle, creates the fragment and
 * shows it under the tag "dialog_home_challenge". onViewCreated then gives the fragment to the
 * binding and reads the bundle back into it. dismissDialog is the public way to close it.
 */
package com.cyvator.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.BaseChallengeBinding
import com.cyvator.R
import viewbinding.FragmentBindingDelegate
import widget.AppDialog

class HomeChallengeDialogFragment : DialogFragment() {

    private val binding: BaseChallengeBinding by FragmentBindingDelegate(R.layout.dialog_home_challenge)

    /**
     * Replaces the default Dialog with an AppDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AppDialog {
        return AppDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the binding delegate, so the inflater and container are not used.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setChallenge(this)
        // Tapping outside the dialog cancels it.
        dialog?.setCanceledOnTouchOutside(true)
        bindArguments()
    }

    private fun bindArguments() {
        // Only the label falls back to an empty string; the title and subtitle receive null when
        // the arguments or keys are missing. The message is bound as the title and the button text
        // as the subtitle.
        binding.setLabel(arguments?.getString(KEY_TITLE).orEmpty())
        binding.setTitle(arguments?.getString(KEY_MESSAGE))
        binding.setSubtitle(arguments?.getString(KEY_BUTTON_TEXT))
    }

    fun dismissDialog() {
        dismiss()
    }

    companion object {
        private const val KEY_BUTTON_TEXT = "key_button_text"
        private const val KEY_MESSAGE = "key_message"
        private const val KEY_TITLE = "key_title"
        fun newInstance(
            title: String,
            message: String,
            buttonText: String,
            fragmentManager: FragmentManager
        ): HomeChallengeDialogFragment {
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_MESSAGE, message)
            bundle.putString(KEY_BUTTON_TEXT, buttonText)

            // The arguments are set before show, so the system can restore them if it recreates
            // the fragment.
            return HomeChallengeDialogFragment()
                .apply { arguments = bundle }
                .also { it.show(fragmentManager, "dialog_home_challenge") }
        }
    }
}
