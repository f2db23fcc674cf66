/*
 * Opens the referral flow by showing a button-panel layout and turning view model output into
 * screen changes. Navigate actions are routed by screen name to NavDirections built by
 * ReferralSplashNavigation.Factory, and every other action goes to the base class. View state
 * updates set two binding flags, and the refresh, dismiss and confirm callbacks each send one
 * UiState event through sendEvent.
 */
package com.cyvator.referral.splash

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callbacks.ScreenCallbacks
import com.cyvator.R
import com.cyvator.core.ScreenMarker
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.referral.phone.PhoneParamsModel
import app.ui.binding.ButtonPanelBinding
import app.di2.ViewModelProviderFactory
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.model.EmailCheckFragmentArgs
import app.phonelookup.PhoneLookupStep
import waiver.ViewListener
import app.core.utils.logWarning
import viewbinding.FragmentBindingDelegate
import viewmodel.BaseViewModel
import viewmodel.UiState
import viewmodel.ViewState

/** Entry point referral flow. */
internal class ReferralSplashFragment(viewModelFactory: ViewModelProviderFactory<BaseViewModel>) :
    AbstractFragment<ViewState, UiState>(),
    ViewListener,
    ScreenCallbacks,
    ScreenMarker {

    override val binding by FragmentBindingDelegate<ButtonPanelBinding>(R.layout.fragment_referral_splash)
    /**
     * navArgs reads the fragment's arguments lazily, on first access, so they are only needed once
     * a "guest" action reaches navigateToGuestSelection.
     */
    private val args by navArgs<EmailCheckFragmentArgs>() // own arguments; navParams are passed on to the guest studio selection

    override val viewModel by viewModels<BaseViewModel> { viewModelFactory }
    override val logTag: String
        get() = "ReferralSplashFragment"

    override fun onViewInflated() {
        super.onViewInflated()
        // Sets this fragment as the layout's item model, so layout expressions can call its
        // callbacks.
        binding.itemModel = this
    }

    override fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.Navigate) {
            logWarning(logTag, "onNavigationAction() - DisplayScreen(${action.screenName})")

            // Only "login", "guest" and "tryclass" lead anywhere; any other screen name is logged
            // above and then ignored. For "guest", action.data is cast to String?, so data that is
            // neither null nor a String throws ClassCastException.
            when (action.screenName) {
                "login" -> navigate(
                    ReferralSplashNavigation.Factory.navigationArgs(
                        NavigationParams(isBookingFlow = true)
                    )
                )
                "guest" -> navigateToGuestSelection(action.data as String?)
                "tryclass" -> navigate(
                    ReferralSplashNavigation.Factory.phoneArgs(
                        model = PhoneParamsModel(step = PhoneLookupStep.LOOKUP, phone = ""),
                        referralModeEnabled = true
                    )
                )
            }
        } else {
            // Any action that is not Navigate keeps the base class's handling.
            super.onNavigationAction(action)
        }

    }

    override fun onViewStateUpdate(state: ViewState) {
        applyState(state)
    }

    override fun onRefresh() {
        sendEvent(UiState.Loading)
    }

    private fun navigateToGuestSelection(userEmail: String?) {
        findNavController().navigate(
            ReferralSplashNavigation.Factory.studioSelectionArgs(
                navParams = args.navParams,
                userEmail = userEmail,
                guestMode = userEmail == null
            )
        )
    }

    private fun applyState(state: ViewState) {
        // These are the only two ViewState fields this screen uses: isReferral sets the secondary
        // flag and isLoading sets the primary flag.
        binding.secondary = state.isReferral
        binding.primary = state.isLoading
    }

    override fun onDismiss() {
        sendEvent(UiState.Idle)
    }

    override fun onConfirm() {
        sendEvent(UiState.Failed)
    }
}
