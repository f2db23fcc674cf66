/*
 * Shows the billing details screen as a list holding a loading row, or a banking row and a payment
 * row. View model state arrives in onViewStateUpdate, which rebuilds the whole adapter list and
 * also records whether both detail sets were seen as non-default. The edit clicks on each row read
 * the current view model state and navigate through BillingDetailNavigation, passing that recorded
 * flag as isFirstOption. A "banking_default_alert" navigation action opens an alert dialog, and
 * resume and refresh each send a fixed event to the view model.
 */
package com.cyvator.billing.detail

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking3.ClassCatalogRepository
import app.di2.ViewModelProviderFactory
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.res.LayoutIds
import com.cyvator.R
import app.ui.binding.HomeFragmentBinding
import billing.ui.BankAccountItem
import billing.ui.PaymentItem
import billing.BillingViewModel
import billing.BillingState
import billing.ViewState
import com.cyvator.core.CommonAlertDialogFragment
import com.cyvator.core.Refreshable2
import loading.LoadingItem
import adapter.ItemAdapter
import app.ui.adapter.BindingItem
import studios.isNonRegionalPlan
import viewbinding.FragmentBindingDelegate

/**
 * Both dependencies come through the constructor; the factory is used only when the view model is
 * first created.
 */
public class BillingDetailFragment
    constructor(
        viewModelFactory: ViewModelProviderFactory<BillingViewModel>,
        private val brandService: ClassCatalogRepository
    ) : AbstractFragment<ViewState, BillingState>(), Refreshable2 {
        // The viewModels delegate creates the view model lazily on first access and scopes it to
        // this fragment.
        override val viewModel: BillingViewModel by viewModels { viewModelFactory }
        override val binding by FragmentBindingDelegate<HomeFragmentBinding>(LayoutIds.fragment_billing_detail)
        // One adapter lives as long as the fragment; onViewInflated attaches it, and each state
        // update replaces its items.
        private val adapter = ItemAdapter()

        // Set once neither the banking nor the payment details are the default
        private var bothDetailsUnset = false

        override val inflatedView: View
            get() = binding.layout

        override val logTag: String
            get() = "BillingDetailFragment"

        override fun onViewInflated() {
            super.onViewInflated()
            // A RecyclerView lays nothing out without a layout manager, so this is set before the
            // adapter can receive items.
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
            binding.recyclerView.adapter = adapter
            binding.setItem(this)
            binding.setStatus(this)
        }

        override fun onResume() {
            super.onResume()
            // Each return to the foreground sends Idle to the view model, including the first
            // resume.
            sendEvent(BillingState.Idle)
        }

        override fun onViewStateUpdate(state: ViewState) {
            super.onViewStateUpdate(state)
            binding.setHighlighted(state.isError)
            binding.setTitle(state.email)

            val items: MutableList<BindingItem<*>> = mutableListOf()
            // While loading, the list holds only the loading row, and both detail rows are
            // dropped.
            if (state.isLoading) {
                items += LoadingItem(app.res.LayoutIds.item_loading)
            } else {
                // The banking row appears only for brands where isNonRegionalPlan is true, and the
                // payment row always appears once loaded: a loaded non-regional brand shows [bank,
                // payment], any other shows [payment].
                if (brandService.getBrand().isNonRegionalPlan()) {
                    items += BankAccountItem(state.bankingDetails, onEditClick = ::onBankingInfoCtaClicked, showDivider = true)
                }

                items += PaymentItem(state.billingDetails, onEditClick = ::onPaymentInfoCtaClicked, showDivider = true)
            }

            // On a nullable Boolean, `== false` fails for null, so both detail objects must exist
            // with isDefault false; for example, banking null and billing non-default leaves the
            // flag unchanged.
            if (state.bankingDetails?.isDefault == false &&
                state.billingDetails?.isDefault == false
            ) {
                // Nothing in this class sets the flag back to false, so it stays true for all
                // later clicks once one state met the condition.
                bothDetailsUnset = true
            }

            // The full list is replaced on every state update rather than patched.
            adapter.setItems(items, true)
        }

        // The banking details are read from viewModel.state when the click happens, not from the
        // state that built the row.
        private fun onBankingInfoCtaClicked() {
            findNavController().navigate(
                BillingDetailNavigation.updateBankingDetails(
                    referringScreen = "Billing Details Screen",
                    isFirstOption = bothDetailsUnset,
                    billingDetails = viewModel.state.bankingDetails
                )
            )
        }

        // Same as the banking click, but with the payment route; the billing details from the
        // current state are sent along with the same fixed referring screen name.
        private fun onPaymentInfoCtaClicked() {
            findNavController().navigate(
                BillingDetailNavigation.updateBillingDetails(
                    referringScreen = "Billing Details Screen",
                    isFirstOption = bothDetailsUnset,
                    billingDetails = viewModel.state.billingDetails
                )
            )
        }

        // A refresh request is forwarded as the Done event to the view model.
        override fun refresh() = sendEvent(BillingState.Done)

        override fun onNavigationAction(action: NavigationAction) {
            when (action) {
                is NavigationAction.Navigate2 -> {
                    // Only this one screen name is handled here, and a non-String payload becomes
                    // null through the safe cast.
                    when (action.screenName) {
                        "banking_default_alert" -> showAlert(action.data as? String)

                        else -> super.onNavigationAction(action)
                    }
                }

                else -> super.onNavigationAction(action)
            }
        }

        // A null or empty message falls back to the default string resource, so showAlert(null)
        // and showAlert("") show the same title.
        private fun showAlert(message: String?) {
            val title = message
                .takeUnless(String?::isNullOrEmpty)
                ?: getString(R.string.alert_dialog_add_default_message)
            val button = getString(R.string.placeSOA_ok_button_title)

            CommonAlertDialogFragment.newInstance(
                title = title,
                buttonText = button,
                cancelable = true,
                fragmentManager = parentFragmentManager)
        }
    }
