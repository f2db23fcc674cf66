/*
 * Presents a redeem form as a sheet driven by a RedeemFormViewModel through intents and view-state
 * updates. setupView wires the binding to this fragment and to an action-state model, then sends
 * an Init intent with the reward and redeem index. Submitting reads the four panel fields and
 * sends a RedeemClicked intent. Navigation actions for redeem success or failure become alert
 * screens, and all other actions go to the base class.
 */
package com.cyvator.fendetra.reward

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di2.ViewModelProviderFactory
import app.extensions.HtmlText
import app.inject.AbstractSheetFragment
import app.inject.NavigationAction
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding.PanelBaseBinding
import app.rewards5.ReferFriendPopupArgs as FendeTraReferFriendArgs
import app.rewards5.ActionState as RedeemFormActionState
import app.ui.state.RedeemFormContentState
import com.cyvator.fendetra.redeem.RedeemFormIntent
import com.cyvator.fendetra.redeem.RedeemFormState
import com.cyvator.fendetra.redeem.RedeemFormViewModel
import com.cyvator.core.Refreshable2
import com.cyvator.core.fendetra.entities.RedeemFormDto
import viewbinding.FragmentBindingDelegate

class FendeTraReferFriendPopupFragment(
    viewModelFactory: ViewModelProviderFactory<RedeemFormViewModel>
) : AbstractSheetFragment<RedeemFormState, RedeemFormIntent>(), RedeemFormContentState, Refreshable2 {
    override val binding by FragmentBindingDelegate<PanelBaseBinding>(LayoutIds.referFriendPopup)
    private val args by navArgs<FendeTraReferFriendArgs>()
    /**
     * Assigned in setupView before it is handed to the binding; reading it earlier throws.
     */
    private lateinit var bindingModel: RedeemFormActionState
    override val viewModel: RedeemFormViewModel by viewModels { viewModelFactory }

    override fun setupView() {
        super.setupView()
        // The four empty strings only fill the constructor; just the text is set here, formatted
        // with the brand and studio names from the arguments.
        bindingModel = RedeemFormActionState("", "", "", "", resources).apply {
            text = getString(StringIds.js_dialog_message, args.brandName, args.studioName)
        }
        binding.setContentState(this)
        binding.setActionState(bindingModel)
        dispatchEvent(
            RedeemFormIntent.Init(
            args.reward,
            args.redeemIndex
            )
        )
    }

    override fun refresh() {
    }

    /**
     * Falls back to the network error text when the failure carries no String message, for example
     * when data is null or of another type.
     */
    private fun showResult(message: String?) {
        val direction = DisplayAlertFactory.create(title = HtmlText.toHtml(getString(StringIds.redeem_failure)), message ?: getString(StringIds.network_error_message))
        findNavController().navigate(direction)
    }

    private fun showRedeemSuccess() {
        val direction = DisplayAlertFactory.create(title = HtmlText.toHtml("Success!"), "Your guest pass has been sent.")
        findNavController().navigate(direction)
    }

    override fun handleAction(action: NavigationAction) {
        when (action) {

            is NavigationAction.Navigate2 -> {
                when (val screenName = action.screenName) {
                    "REDEEM_SUCCESS" -> {
                        showRedeemSuccess()
                    }
                    "REDEEM_FAILURE" -> {
                        showResult(action.data as? String)
                    }
                    else -> {
                        super.handleAction(action)
                    }
                }
            }

            else -> super.handleAction(action)
        }
    }
    override fun submitRedeemForm() {
        // Fields are read in header, body, footer, side order, which is the order RedeemFormDto
        // takes its arguments.
        val dto = RedeemFormDto(
            binding.headerPanel.textField.text.toString(),
            binding.bodyPanel.textField.text.toString(),
            binding.footerPanel.textField.text.toString(),
            binding.sidePanel.textField.text.toString()
        )
        dispatchEvent(RedeemFormIntent.RedeemClicked(dto))
    }

    override fun onClose() {
        // Closing goes through onRefresh instead of dismissing the sheet directly.
        onRefresh()
    }

    override fun onViewStateUpdate(state: RedeemFormState) {
        super.onViewStateUpdate(state)
    }
}
