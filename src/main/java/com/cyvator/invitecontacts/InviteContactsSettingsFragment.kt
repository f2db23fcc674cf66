/*
 * Shows the screen reached after the contacts permission is refused, and reacts to view model
 * events rather than acting on clicks directly. The cancel and close buttons only call the view
 * model. Depending on which observed event then fires, the fragment opens this app's system
 * settings, pops back, rewrites its labels or moves on to the contact list. On every resume it
 * reports the current grant state to the view model, so coming back from the settings can lead on
 * to the contact list.
 */
package com.cyvator.invitecontacts

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.DebouncedClickListener
import com.cyvator.R
import com.cyvator.core.RxPermissionsManager
import app.ui.binding.CardFooterBinding
import app.di2.ViewModelProviderFactory
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.invite.InviteContactsSettingsFragmentArgs
import app.invite.InviteContactsViewModel
import kotlinx.coroutines.MainScope
import app.core.utils.logDebug

class InviteContactsSettingsFragment(
    viewModelFactory: ViewModelProviderFactory<InviteContactsViewModel>
) : BaseFragment(R.layout.layout_common_card_footer) {

    companion object

    private val viewModel: InviteContactsViewModel by viewModels { viewModelFactory }

    private val viewBinding: CardFooterBinding by
        viewBinding(CardFooterBinding::bind)

    private val navArgs: InviteContactsSettingsFragmentArgs by navArgs()

    /**
     * Each observer is a single fixed instance held as a field; this one opens the app's settings
     * page and is attached to refreshEvent below, which the cancel button's refresh is meant to
     * trigger.
     */
    private val onLoadingObserver = Observer<Void?> { openAppSettings(it) }
    private val onDoneObserver = Observer<Void?> { navigateBack(it) }
    private val onNavigateObserver = Observer<Void?> { navigateToContactList(it) }
    private val onCountObserver = Observer<Int> { updateLabels(it) }

    override fun initViews() {
        with(viewBinding) {
            // Debounced clicks run in the view's lifecycle scope, or a main scope if it has none
            cancelButton.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    cancelButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    viewModel.triggerRefresh()
                }
            )
            closeButton.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    closeButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    viewModel.triggerClose()
                }
            )
        }
        with(viewModel) {
            // Observing with viewLifecycleOwner means delivery follows the view's lifecycle rather
            // than the fragment's.
            refreshEvent.observe(viewLifecycleOwner, onLoadingObserver)
            closeEvent.observe(viewLifecycleOwner, onDoneObserver)
            positionEvent.observe(viewLifecycleOwner, onCountObserver)
            permissionRequestEvent.observe(viewLifecycleOwner, onNavigateObserver)
        }
        // Runs only after all four observers have been attached.
        viewModel.selectInviteContacts()
    }

    private fun updateLabels(stringRes: Int) {
        with(viewBinding) {
            // The resource named by stringRes is resolved first and then fills the format argument
            // of both label strings, so one id from positionEvent sets both texts.
            captionLabel.setText(getString(R.string.invite_contacts_allow_permission, getString(stringRes)))
            valueLabel.setText(getString(R.string.invite_contacts_check_later, getString(stringRes)))
        }
    }

    private fun navigateToContactList(it: Void?) {
        logDebug("InviteContactsSettingsFragment", "Navigating to contact list fragment")
        findNavController().navigate(
            InviteContactsNavigation.createScreen(
                navArgs.smsBodyMessage
            )
        )
    }

    private fun openAppSettings(it: Void?) {
        startActivity(Intent().apply {
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Builds a package URI from this app's package name, which the details-settings action
            // uses to open this app's own settings page.
            data = Uri.fromParts("package", requireContext().packageName, null)
        })
    }

    private fun navigateBack(it: Void?) {
        findNavController().popBackStack()
    }

    /**
     * The screen stays while the app's settings are open, so the check on resume sees the answer.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the settings page, and passes a fresh
        // grant check so a permission switched on there is seen without restarting the screen.
        viewModel.requestPermissionIfNeeded(
            RxPermissionsManager.isGranted(
                this,
                Manifest.permission.READ_CONTACTS
            )
        )
    }
}
