package com.cyvator.purchase

import adapters.ItemAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.AbstractFragment
import app.checkout.PaymentMethodsEffect
import app.checkout.PaymentMethodsPresenter
import app.checkout.PaymentMethodsState
import com.cyvator.core.RefreshableScreen
import com.cyvator.databinding.FragmentPerformanceHistoryBinding
import viewbinding.FragmentBindingDelegate
import app.di2.ViewModelProviderFactory
import extensions.addItemDecorationOnce
import items.PurchaseHistoryItem
import app.res.DimenRes
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.StringIds

/**
 * The presenter is supplied through a factory, so the fragment takes no part in building it. The
 * presenter's state drives the list, the empty layout and the refresh indicator.
 */
class PurchaseHistoryFragment(
    viewModelFactory: ViewModelProviderFactory<PaymentMethodsPresenter>
) : AbstractFragment<PaymentMethodsState, PaymentMethodsEffect>(),
    RefreshableScreen {

    override fun getLogTag() = "PurchaseHistoryFragment"

    override val viewModel by viewModels<PaymentMethodsPresenter> { viewModelFactory }

    override val binding by FragmentBindingDelegate<FragmentPerformanceHistoryBinding>(LayoutIds.performanceHistory)
    /**
     * The adapter belongs to the fragment rather than the view, so it outlives view recreation and
     * is attached again in onViewInflated.
     */
    private val adapter = ItemAdapter()

    override fun refresh() {
        sendEvent(PaymentMethodsEffect.NavigateBack)
    }

    override fun onViewInflated() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PurchaseHistoryFragment.adapter
            // getDimension returns pixels as a float and toInt truncates it, so 16.5px becomes 16.
            // The same padding is applied to all four sides.
            val padding = resources.getDimension(DimenRes.listPadding).toInt()
            setPadding(padding, padding, padding, padding)
            val separator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(requireContext().resources.getDrawable(DrawableIds.divider))
            }
            // The divider is added through addItemDecorationOnce, not addItemDecoration directly.
            addItemDecorationOnce(separator)
        }

        binding.apply {
            subtitleText = getString(StringIds.purchaseHistorySubtitle)
            adapter = this@PurchaseHistoryFragment
        }
    }

    override fun onViewStateUpdate(state: PaymentMethodsState) {
        binding.apply {
            showItems = state.isLoading
            // The empty layout is shown exactly when the state carries an error message.
            emptyVisible = state.errorMessage != null
            // This is true only when loading has finished and there is no data.
            isRefreshing = state.isLoading.not() && state.data.isEmpty()
            header = state.email
            // the error message takes precedence over the empty-list texts
            emptyLayout.run {
                when {
                    (binding.isExpanded) -> {
                        subtitle = state.errorMessage
                    }

                    binding.isItemSelected -> {

                        caption = getString(StringIds.noPurchasesCaption)
                        subtitle = getString(StringIds.noPurchasesSubtitle)
                    }
                }
            }
            // Every state update rebuilds the whole list from state.data, so an empty data list
            // clears the adapter.
            this@PurchaseHistoryFragment.adapter.setItems(state.data.map {
                PurchaseHistoryItem(it)
            }, true)
        }
    }

}
