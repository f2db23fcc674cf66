/*
 * Shows a studio's waiver and drives registration through WaiverViewModel by sending WaiverEffect
 * events. Loading starts once the view is inflated, using the studio from the navigation
 * arguments. The fragment and a shared InputFieldState are bound to the layout, and each
 * WaiverViewState update is copied into that InputFieldState. Its isVisible flag, set from
 * isLoading and also set when the action is clicked, decides whether the back button reaches
 * onRefresh. Navigation actions from the view model pick a dialog and a destination by screen
 * name.
 */
package com.cyvator.auth

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di2.ViewModelProviderFactory
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.model.ErrorListener
import app.model.InputFieldState
import app.model.WaiverFragmentArgs
import app.res.LayoutIds
import app.res.ResourceIds2
import app.studio.WaiverEffect
import app.studio.WaiverViewModel
import app.studio.WaiverViewState
import com.cyvator.BookingNavigationDirections
import com.cyvator.core.ConfirmationDialogFragment
import app.ui.binding.DetailSummaryBinding as FragmentWaiverBinding
import viewbinding.FragmentBindingDelegate

class WaiverFragment(viewModelFactory: ViewModelProviderFactory<WaiverViewModel>) : AbstractFragment<WaiverViewState, WaiverEffect>(), ErrorListener {
    override val viewModel: WaiverViewModel by viewModels { viewModelFactory }
    override val binding: FragmentWaiverBinding by FragmentBindingDelegate(LayoutIds.waiver)
    override val logTag: String get() = "WaiverFragment"
    private val args: WaiverFragmentArgs by navArgs()
    /**
     * Bound as the detail model, so the layout reads its flags and waiver text; onViewStateUpdate
     * overwrites these fields on every state.
     */
    private val controller = InputFieldState()
    override val inflatedView: View get() = binding.rootLayout

    override fun onViewInflated() {
        binding.setSummaryModel(this)
        binding.setDetailModel(controller)
        sendEvent(WaiverEffect.LoadWaiver(args.studio))
        // The callback is tied to the view lifecycle, so it goes away with the view, and because
        // it is created enabled it always consumes the back press.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back navigation is ignored while loading.
                    if (!controller.isVisible) onRefresh()
                }
            })
    }

    override fun onActionClicked() {
        // Set before the effect is sent so back presses are ignored until the next state update
        // sets isVisible from isLoading again.
        controller.isVisible = true
        // hasReferral picks RegisterProspect over Register; both carry the same form and
        // navigation params.
        if (!args.hasReferral) sendEvent(WaiverEffect.Register(args.registrationForm, args.navParams)) else sendEvent(WaiverEffect.RegisterProspect(args.registrationForm, args.navParams))
    }

    override fun refresh() {
        sendEvent(WaiverEffect.NoNavigation)
    }

    override fun onViewStateUpdate(state: WaiverViewState) {
        // Enabled only while the state carries an error message; for example, a null errorMessage
        // gives isEnabled = false.
        controller.isEnabled = state.errorMessage != null
        controller.isVisible = state.isLoading
        controller.isDirty = state.isRegistering
        // The waiver arrives as HTML and is turned into styled text in compact mode before the
        // layout shows it.
        HtmlCompat.fromHtml(state.waiverText, HtmlCompat.FROM_HTML_MODE_COMPACT).let {
            controller.text = it
        }
        controller.isVisible = state.isLoading
    }


    /**
     * A Navigate action whose screen name matches none of the three cases does nothing.
     */
    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> when (action.screenName) {
                "previous" -> {
                    // The title is formatted with the studio name, and the global login route runs
                    // only when the dialog is confirmed.
                    ConfirmationDialogFragment.newInstance(
                        getString(ResourceIds2.waiver_previous_dialog_title, args.studio.name),
                        getString(ResourceIds2.waiver_previous_dialog_message),
                        getString(ResourceIds2.waiver_dialog_button),
                        parentFragmentManager
                    ).setOnConfirmListener {
                        findNavController().navigate(BookingNavigationDirections.application.actionGlobalLogin())
                    }
                }
                "home" -> {
                    ConfirmationDialogFragment.newInstance(
                        getString(ResourceIds2.waiver_home_dialog_title, args.studio.name),
                        getString(ResourceIds2.waiver_home_dialog_message),
                        getString(ResourceIds2.waiver_dialog_button),
                        parentFragmentManager
                    )
                    // This navigation runs right after the dialog is created and sets no confirm
                    // listener.
                    findNavController().navigate(
                        AuthNavDirections.displayHome()
                    )
                }
                "account_detail" -> {
                    findNavController().navigate(AuthNavDirections.actionToStart())
                }
            }
            else -> super.onNavigationAction(action)
        }
    }

}
