/*
 * Shows a list of purchase history entries driven by a PaymentMethodsPresenter. Each
 * PaymentMethodsState passed to onViewStateUpdate sets the binding's flags and empty-list texts,
 * then replaces the adapter's items. onViewInflated has to run first, since it attaches the layout
 * manager, adapter and divider to the RecyclerView.
 */
package com.cyvator.purchase

import adapter.ItemAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.AbstractFragment
import app.checkout.PaymentMethodsEffect
import app.checkout.PaymentMethodsPresenter
import app.checkout.PaymentMethodsState
import com.cyvator.core.RefreshableScreen
import app.ui.binding.ListScreenBinding10
import viewbinding.FragmentBindingDelegate
import app.di2.ViewModelProviderFactory
import app.insets.addItemDecorationOnce
import membership.ui.PurchaseHistoryItem
import app.res.DimenRes
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.StringIds

/**
 * Because the constructor takes the presenter factory, the fragment has to be created through a
 * FragmentFactory that supplies it, also when the system recreates it.
 */
class PurchaseHistoryFragment(
    viewModelFactory: ViewModelProviderFactory<PaymentMethodsPresenter>
) : AbstractFragment<PaymentMethodsState, PaymentMethodsEffect>(),
    RefreshableScreen {

    override val logTag = "PurchaseHistoryFragment"

    override val viewModel by viewModels<PaymentMethodsPresenter> { viewModelFactory }

    override val binding by FragmentBindingDelegate<ListScreenBinding10>(LayoutIds.performanceHistory)
    private val adapter = ItemAdapter()

    /**
     * Refreshing this screen does not reload data; it passes the NavigateBack effect to sendEvent.
     */
    override fun refresh() {
        sendEvent(PaymentMethodsEffect.NavigateBack)
    }

    override fun onViewInflated() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The label is needed because inside apply a bare adapter names the RecyclerView's own
            // property.
            adapter = this@PurchaseHistoryFragment.adapter
            val padding = resources.getDimension(DimenRes.listPadding).toInt()
            setPadding(padding, padding, padding, padding)
            val separator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(requireContext().resources.getDrawable(DrawableIds.divider))
            }
            addItemDecorationOnce(separator)
        }

        binding.apply {
            setSubtitleText(getString(StringIds.purchaseHistorySubtitle))
            setAdapter(this@PurchaseHistoryFragment)
        }
    }

    override fun onViewStateUpdate(state: PaymentMethodsState) {
        binding.apply {
            setShowItems(state.isLoading)
            setEmptyVisible(state.errorMessage != null)
            // Refreshing is on only when loading has finished with no data: isLoading false with
            // an empty list gives true, while isLoading true gives false.
            setRefreshing(state.isLoading.not() && state.data.isEmpty())
            setHeader(state.email)
            // the error message takes precedence over the empty-list texts
            emptyLayout.run {
                // If neither flag is set, the empty layout's caption and subtitle are left as they
                // were.
                when {
                    (binding.isExpanded) -> {
                        setSubtitle(state.errorMessage)
                    }

                    binding.isItemSelected -> {

                        setCaption(getString(StringIds.noPurchasesCaption))
                        setSubtitle(getString(StringIds.noPurchasesSubtitle))
                    }
                }
            }
            // Each state maps every data entry to one PurchaseHistoryItem and hands the whole list
            // to the adapter.
            this@PurchaseHistoryFragment.adapter.setItems(state.data.map {
                PurchaseHistoryItem(it)
            }, true)
        }
    }

}
