/*
 * A sheet for switching from the current studio to a target studio, with both studios taken from
 * the navigation arguments. setupView starts the view model with the target studio's id, fills in
 * both names and wires clicks, and a click sends SignInClick with the full studio arguments.
 * Navigation actions named "sign_up" open the find-new-studio flow. Actions named "previous" show
 * a confirmation dialog that, in the booking flow, continues to the booking confirmation when the
 * user confirms. Both of these dismiss the sheet, other actions go to the base class, and refresh
 * dispatches Dismiss.
 */
package com.cyvator.account

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.inject.AbstractSheetFragment
import app.inject.NavigationAction
import app.booking.mapping.toRequestParamsFromSwitch
import com.cyvator.core.ConfirmationDialogFragment
import com.cyvator.core.Refreshable2
import app.ui.binding.ActionItemBinding
import app.di2.ViewModelProviderFactory
import app.actions.StudioSwitchFragmentArgs
import app.studio2.toNavigationParams
import navigation.BookingNavigationDirections
import app.res.LayoutIds
import app.res.ResourceIds2
import viewbinding.FragmentBindingDelegate
import app.performance.AccountState
import app.performance.SwitchStudioAction
import app.performance.SwitchStudioViewModel

class StudioSwitchFragment
constructor(viewModelFactory: ViewModelProviderFactory<SwitchStudioViewModel>,)
    : AbstractSheetFragment<AccountState, SwitchStudioAction>(),
      View.OnClickListener,
      Refreshable2 {

    override val viewModel: SwitchStudioViewModel by viewModels { viewModelFactory }
    override val binding: ActionItemBinding by FragmentBindingDelegate(LayoutIds.fragment_studio_switch)
    // Resolved lazily from the fragment arguments; every method below reads studioArgs, so the
    // arguments must be present before setupView runs.
    private val navArguments by navArgs<StudioSwitchFragmentArgs>()
    override fun setupView() {
        super.setupView()
        // Init carries only the target studio's id, while the names shown below come straight from
        // the arguments.
        dispatchEvent(SwitchStudioAction.Init(navArguments.studioArgs.targetStudio.id))

        binding.run {
            setSubtitle(navArguments.studioArgs.currentStudio.name)
            setTitle(navArguments.studioArgs.targetStudio.name)
            // The fragment itself is passed as both listener and item, so clicks that the binding
            // routes to it arrive in onClick.
            setClickListener(this@StudioSwitchFragment)
            setItem(this@StudioSwitchFragment)
        }
    }

    override fun onViewStateUpdate(state: AccountState) {
        super.onViewStateUpdate(state)

        binding.run {
            setVisible(state.hasAccount)
            setEnabled(state.isLoading)
            setExpanded(state.isError)
            setChecked(!expanded && !checked)
        }
    }

    override fun refresh() {
        dispatchEvent(SwitchStudioAction.Dismiss)
    }

    override fun handleAction(nav: NavigationAction) {
        if (nav is NavigationAction.Navigate2) {
            when (nav.screenName) {
                "sign_up" -> {
                    // Navigates with this sheet's NavController before dismiss, while the fragment
                    // is still attached.
                    findNavController().navigate(BookingNavigationDirections.findNewStudio(navArguments.studioArgs.toNavigationParams()))
                    dismiss()
                }

                "previous" -> {
                    ConfirmationDialogFragment.newInstance(
                        getString(ResourceIds2.studio_switch_previous_title, navArguments.studioArgs.targetStudio.name),
                        getString(ResourceIds2.studio_switch_previous_message),
                        getString(ResourceIds2.confirm_button),
                        parentFragmentManager).apply {
                            // Outside the booking flow the dialog is shown without a confirm
                            // listener.
                            if (navArguments.studioArgs.isBookingFlow) {
                                // The NavController and request params are captured now because
                                // the sheet is dismissed right after the dialog appears, and the
                                // listener runs only later on confirm.
                                val navController = this@StudioSwitchFragment.findNavController()
                                val requestParams = navArguments.studioArgs.toRequestParamsFromSwitch()
                                setOnConfirmListener {
                                    navController.navigate(BookingNavigationDirections.displayBookingConfirmation(requestParams, ""))
                                }
                            }
                        }
                    dismiss()
                }

                else -> {
                    super.handleAction(nav)
                }
            }
        } else {
            super.handleAction(nav)
        }
    }

    override fun onClick(v: View) {
        // Every click sends the same event with the full studio arguments, whichever view v is.
        dispatchEvent(SwitchStudioAction.SignInClick(navArguments.studioArgs))
    }
}
