package com.cyvator.billing.detail

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking3.ClassCatalogRepository
import app.di2.ViewModelProviderFactory
import app.inject.BaseFragment
import app.inject.NavigationAction
import app.res.LayoutIds
import com.cyvator.R
import app.ui.binding.FragmentBillingDetailBinding
import billing.ui.BankAccountItem
import billing.ui.PaymentItem
import billingdetail.BillingDetailEvent
import billingdetail.BillingDetailState
import billingdetail.BillingDetailViewModel
import com.cyvator.core.CommonAlertDialogFragment
import com.cyvator.core.Refreshable2
import loading.LoadingItem
import recycler.BindingItem
import recycler.ItemAdapter
import studios.isNonRegionalPlan
import viewbinding.FragmentBindingDelegate

public class BillingDetailFragment
    constructor(
        viewModelFactory: ViewModelProviderFactory<BillingDetailViewModel>,
        private val brandService: ClassCatalogRepository
    ) : BaseFragment<BillingDetailState, BillingDetailEvent>(), Refreshable2 {
        override val viewModel: BillingDetailViewModel by viewModels { viewModelFactory }
        override val binding by FragmentBindingDelegate<FragmentBillingDetailBinding>(LayoutIds.fragment_billing_detail)
        private val adapter = ItemAdapter()

        // Set once neither the banking nor the payment details are the default
        private var bothDetailsUnset = false

        override val inflatedView: View
            get() = binding.contentView

        override val logTag: String
            get() = "BillingDetailFragment"

        override fun onViewInflated() {
            super.onViewInflated()
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
            binding.recyclerView.adapter = adapter
            binding.item = this
            binding.status = this
        }

        // The Leave event is sent after the base handling.
        override fun u3() {
            super.u3()
            sendEvent(BillingDetailEvent.Leave)
        }

        override fun onViewStateUpdate(state: BillingDetailState) {
            super.onViewStateUpdate(state)
            binding.highlighted = state.highlighted
            binding.title = state.title

            val items: MutableList<BindingItem> = mutableListOf()
            // While loading, only the loading row is shown. Both detail rows wait until loading
            // ends.
            if (state.isLoading) {
                items += LoadingItem(app.res.LayoutIds.item_loading)
            } else {
                // The banking row is shown only when the current brand is a non-regional plan. The
                // payment row is shown for every brand.
                if (brandService.currentBrand().isNonRegionalPlan) {
                    items += BankAccountItem(state.bankingDetails, onClick = ::onBankingInfoCtaClicked, isLast = true)
                }

                items += PaymentItem(state.paymentDetails, onClick = ::onPaymentInfoCtaClicked, isLast = true)
            }

            // A null detail gives null here, not false. So the flag is set only when both details
            // are present and neither is the default.
            if (state.bankingDetails?.default == false &&
                state.paymentDetails?.default == false
            ) {
                bothDetailsUnset = true
            }

            // The full list is swapped in on each state update, so every row reflects the latest
            // state.
            adapter.setItems(items, true)
        }

        private fun onBankingInfoCtaClicked() {
            findNavController().navigate(
                BillingDetailNavigation.updateBankingDetails(
                    referringScreen = "Billing Details Screen",
                    isFirstOption = bothDetailsUnset,
                    billingDetails = viewModel.latestState.bankingDetails
                )
            )
        }

        private fun onPaymentInfoCtaClicked() {
            findNavController().navigate(
                BillingDetailNavigation.updateBillingDetails(
                    referringScreen = "Billing Details Screen",
                    isFirstOption = bothDetailsUnset,
                    billingDetails = viewModel.latestState.paymentDetails
                )
            )
        }

        override fun refresh() = sendEvent(BillingDetailEvent.Refresh)

        override fun onNavigationAction2(action: NavigationAction) {
            when (action) {
                is NavigationAction.Navigate2 -> {
                    when (action.screenName) {
                        "banking_default_alert" -> showAlert(action.data as? String)

                        else -> super.onNavigationAction2(action)
                    }
                }

                else -> super.onNavigationAction2(action)
            }
        }

        private fun showAlert(message: String?) {
            // A null or empty message both give the default alert text.
            val title = message
                .takeUnless(String?::isNullOrEmpty)
                ?: getString(R.string.alert_dialog_add_default_message)
            val button = getString(R.string.placeSOA_ok_button_title)

            CommonAlertDialogFragment.newInstance(
                title = title,
                positiveButton = button,
                cancelable = true,
                manager = parentFragmentManager)
        }
    }
