/*
 * Shows a password reset screen and drives its view model by sending a reset event built from the
 * navigation arguments once the view is inflated. Each view state sets the binding's expanded flag
 * from loading and copies the error message into its label. onBackground reads that label to
 * decide between refreshing and resending the stored event.
 */
package com.cyvator.auth

import androidx.fragment.app.viewModels
import app.di2.ViewModelProviderFactory
import app.inject.AbstractFragment
import app.res.LayoutIds
import app.studio.PasswordResetAction
import app.studio.PasswordResetAction.PasswordResetEvent
import app.studio.PasswordResetViewModel
import app.studio.PasswordResetViewState
import app.ui.binding.DetailBinding5
import com.cyvator.core.AppBaseCallbacks
import viewbinding.FragmentBindingDelegate

/**
 * Fragment for resetting password.
 *
 * View is handled by a [DetailBinding5].
 * ViewModel is created by the given factory.
 *
 * @param viewModelFactory The [ViewModelProviderFactory] responsible for instantiating the [PasswordResetViewModel].
 */
class PasswordResetFragment(viewModelFactory: ViewModelProviderFactory<PasswordResetViewModel>) :
        AbstractFragment<PasswordResetViewState, PasswordResetAction>(), AppBaseCallbacks {


    override val logTag: String
        get() =  "PasswordResetFragment"

    override val binding by FragmentBindingDelegate<DetailBinding5>(LayoutIds.passwordReset)

    override val viewModel: PasswordResetViewModel by viewModels { viewModelFactory }

    /**
     * Assigned in onViewInflated; reading it before then, as onBackground does, throws because it
     * is lateinit.
     */
    private lateinit var passwordResetEvent: PasswordResetEvent

    override fun onBackground() {
        binding.run {
            // A non-null label holds the last state's error message, so the same event is resent;
            // otherwise onRefresh is called.
            if (label == null) {
                onRefresh()
            } else {
                sendEvent(passwordResetEvent)
            }
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()
        binding.setUser(this)

        binding.setExpanded(true)
        // Throws if the fragment has no arguments bundle.
        val args = PasswordResetFragmentArgs.fromBundle(arguments!!)
        passwordResetEvent = PasswordResetEvent(args.userEmail, args.studio)
        sendEvent(passwordResetEvent)
    }

    override fun onViewStateUpdate(state: PasswordResetViewState) {
        super.onViewStateUpdate(state)
        // Expanded is true while loading and false otherwise.
        binding.setExpanded(state.isLoading)
        binding.label = state.errorMessage
    }

}
