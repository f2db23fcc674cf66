/*
 * Shows a health check waiver and forwards user actions to a BaseWaiverViewModel. onViewInflated
 * binds headerState and the fragment to the layout, then sends LoadStudio and LoadProfile with
 * values from the nav args. Each new view state arrives in onViewStateUpdate, which copies its
 * flags and the HTML-rendered waiver text into headerState. Navigation actions return through
 * onNavigationAction, where one screen name is handled here and the rest go to the base class.
 * System back is swallowed, so the confirm button and the error path are how the screen is left.
 */
package com.cyvator.waiver

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.inject.AbstractFragment
import app.inject.NavigationAction
import com.cyvator.core.CommonAlertDialogFragment
import app.ui.binding.ActionCardBinding2
import app.di2.ViewModelProviderFactory
import app.res.LayoutIds
import app.res.StringIds
import waiver.WaiverFragmentArgs
import app.model.InputFieldState
import app.model.ErrorListener
import viewbinding.FragmentBindingDelegate
import app.waiver.BaseWaiverViewModel
import app.waiver.WaiverAction
import app.waiver.ViewState as WaiverViewState

class HealthCheckWaiverFragment(
    viewModelFactory: ViewModelProviderFactory<BaseWaiverViewModel>
) : AbstractFragment<WaiverViewState, WaiverAction>(),
    ErrorListener {

    override val binding by FragmentBindingDelegate<ActionCardBinding2>(LayoutIds.fragment_health_check_waiver)

    override val inflatedView: View
        get() = binding.rootCoordinator

    override val viewModel: BaseWaiverViewModel by viewModels { viewModelFactory }
    /**
     * One mutable holder is bound once and then changed on every state update, so the layout sees
     * new values through the same object.
     */
    private val headerState = InputFieldState()

    override val logTag: String = "HealthCheckWaiverFragment"
    private val navArgs by navArgs<WaiverFragmentArgs>()

    override fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.Navigate) {
            when (action.screenName) {
                "health_check_waiver_error" -> {
                    val title = getString(StringIds.error)
                    val message = getString(StringIds.invalid_waiver_info)
                    CommonAlertDialogFragment.newInstance(
                        title,
                        message,
                        true,
                        parentFragmentManager
                    )
                    // navigateUp runs right after the alert is requested, so the waiver screen is
                    // left while the alert shows.
                    findNavController().navigateUp()
                }

                else -> super.onNavigationAction(action)
            }
        } else {
            super.onNavigationAction(action)
        }
    }

    override fun onViewInflated() {
        binding.setPrimaryModel(headerState)
        binding.setSecondaryModel(this)

        binding.headerLayout.setCollapsed(true)

        // The studio event is sent before the profile event. Both values come from the nav args.
        sendEvent(WaiverAction.LoadStudio(navArgs.studio))
        sendEvent(WaiverAction.LoadProfile(navArgs.profile))

        // Tied to the view lifecycle so the handler goes away with the view and is not added twice
        // on return. Because it is always enabled, system back does nothing here, and leaving
        // relies on the confirm button (onActionClicked).
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // System back is swallowed on this screen.
                }
            })
    }

    override fun onViewStateUpdate(state: WaiverViewState) {
        // The flag names do not match their sources: enabled means an error message exists,
        // visible follows loading, and dirty follows processing. Change the layout bindings
        // together with this mapping.
        headerState.isEnabled = state.errorMessage != null
        headerState.isVisible = state.isLoading
        headerState.isDirty = state.isProcessing

        // Compact mode separates block elements with single line breaks.
        val waiverMarkup =
            HtmlCompat.fromHtml(state.waiverText, HtmlCompat.FROM_HTML_MODE_COMPACT)

        headerState.text = waiverMarkup
        binding.setCaption(state.email)
    }

    /**
     * System back does nothing here, so this NavigateBack event to the view model is the normal
     * way out.
     */
    override fun onActionClicked() {
        sendEvent(WaiverAction.NavigateBack)
    }

    override fun refresh() {
        sendEvent(WaiverAction.Refresh)
    }
}
