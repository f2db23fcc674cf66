/*
 * Decides, with the view model's help, whether the user sees the system prompt for reading
 * contacts or goes straight to the contact list or the settings screen. When the view is inflated,
 * the fragment registers a permission launcher, wires up its buttons and hands the view model two
 * permission checks. The view model answers with Navigate2 actions, whose screen name either
 * launches the prompt or picks a destination. The prompt's result takes the same granted or denied
 * path, and both paths pass on the SMS body from this screen's arguments.
 */
package com.cyvator.invitecontacts

import android.Manifest
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.ui.base.DebouncedClickListener
import com.cyvator.R
import com.cyvator.core.RxPermissionsManager
import app.ui.binding.SimpleRowBinding
import app.di2.ViewModelProviderFactory
import app.invite.InviteContactsFragmentArgs
import app.invite.InviteContactsPermissionViewModel
import kotlinx.coroutines.MainScope
import app.core.utils.logDebug
import viewbinding.FragmentBindingDelegate
import app.fendetra.base.FendeTraBaseViewModel
import app.fendetra.base.ViewState

class InviteContactsFragment(
    viewModelFactory: ViewModelProviderFactory<InviteContactsPermissionViewModel>
) : AbstractFragment<ViewState, Any>() {

    private val navArgs: InviteContactsFragmentArgs by navArgs()
    /**
     * Set only by registerPermissionLauncher; if a PermissionRequested action arrived before that,
     * reading it would throw UninitializedPropertyAccessException.
     */
    private lateinit var singlePermission: ActivityResultLauncher<String>

    override val logTag: String = "InviteContactsFragment"

    override val binding: SimpleRowBinding by
        FragmentBindingDelegate<SimpleRowBinding>(R.layout.fragment_invite_contacts)

    /**
     * Created lazily from the constructor's factory on first access, which is the call in
     * requestContactPermission.
     */
    override val viewModel: FendeTraBaseViewModel by viewModels { viewModelFactory }

    private fun onContactPermissionDenied() {
        logDebug(logTag, "On contact permission denied")
        // The granted and denied paths pass on the same smsBodyMessage argument, so the message
        // reaches whichever screen follows.
        findNavController().navigate(
            InviteContactsNavDirections.displayInviteContactSettingsFragment(
                navArgs.smsBodyMessage
            )
        )
    }

    private fun onContactPermissionGranted() {
        logDebug(logTag, "On contact permission granted")
        findNavController().navigate(
            InviteContactsNavDirections.displayInviteContactListFragment(
                navArgs.smsBodyMessage
            )
        )
    }

    private fun requestContactPermission() {
        // The checks are passed as lambdas rather than results, so each runs only if and when the
        // view model calls it, and sees the permission state at that moment.
        viewModel.setVisibility(
            {
                RxPermissionsManager.isGranted(this, Manifest.permission.READ_CONTACTS)
            },
            {
                RxPermissionsManager.isRevoked(this, Manifest.permission.READ_CONTACTS)
            }
        )
    }

    override fun onViewInflated() {
        super.onViewInflated()

        // Must come before requestContactPermission, since the view model's answer can lead
        // straight to singlePermission.launch.
        registerPermissionLauncher()
        with(binding) {
            // Debounced clicks run in the view's lifecycle scope, or a main scope if it has none
            closeButton.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    closeButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    findNavController().popBackStack()
                }
            )
            actionButton.setOnClickListener { onInviteClicked(it) }
        }
        // Whether the system prompt is shown or the user goes straight to a result screen is left
        // to the view model's navigation actions, which onNavigationAction handles.
        requestContactPermission()
    }

    private fun registerPermissionLauncher() {
        singlePermission = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { onPermissionResult(it) }
    }

    /**
     * The prompt's callback delivers true only when READ_CONTACTS was granted; any other outcome
     * arrives as false and goes to the settings screen.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            onContactPermissionGranted()
        } else {
            onContactPermissionDenied()
        }
    }

    private fun onInviteClicked(view: View) {
        viewModel.refresh()
    }

    override fun onNavigationAction(action: NavigationAction) {
        super.onNavigationAction(action)
        if (action is NavigationAction.Navigate2) {
            // Screen names other than these three, and actions that are not Navigate2, get only
            // the base handling done by the super call.
            when (action.screenName) {
                "PermissionRequested" -> {
                    // The user's answer comes back through the callback registered in
                    // registerPermissionLauncher, which calls onPermissionResult.
                    singlePermission.launch(Manifest.permission.READ_CONTACTS)
                }

                "PermissionDenied" -> {
                    onContactPermissionDenied()
                }

                "PermissionGranted" -> {
                    onContactPermissionGranted()
                }
            }
        }
    }
}
