/*
 * Shows a membership's name and price description, taken from navigation arguments, and renders a
 * one-item list driven by BillingState. onViewInflated fills the binding from the arguments and
 * attaches the fragment's adapter to the recycler view. Each onViewStateUpdate rebuilds the list
 * from scratch and replaces the adapter contents.
 */
package com.cyvator.purchase

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.AbstractFragment
import billing.ui.PaymentItem
import app.checkout.BillingEffect
import app.checkout.BillingState
import app.checkout.BillingViewModel
import com.cyvator.core.RefreshableScreen
import app.ui.binding.HomeBinding
import app.purchase.MembershipDetailsArgs
import app.di2.ViewModelProviderFactory
import adapter.ItemAdapter
import app.ui.adapter.BindingItem
import loading.LoadingItem
import app.res.LayoutIds
import app.res.ResourceIds2
import viewbinding.FragmentBindingDelegate

/**
 * Fragment for membership details screen.
 */
class MembershipDetailsFragment constructor(viewModelFactory: ViewModelProviderFactory<BillingViewModel>) :
    AbstractFragment<BillingState, BillingEffect>(), RefreshableScreen {

    /**
     * Created lazily through the injected factory and scoped to this fragment.
     */
    override val viewModel: BillingViewModel by viewModels { viewModelFactory }

    /**
     * `FragmentMembershipDetailsBinding` 인스턴스입니다.
     */
    override val binding: HomeBinding by FragmentBindingDelegate<HomeBinding>(
        LayoutIds.fragmentMembershipDetails
    )

    /**
     * 여기에 네비게이션 인자를 로드합니다.
     */
    private val args by navArgs<MembershipDetailsArgs>()

    /**
     * 목록용 어댑터입니다.
     */
    private val adapter = ItemAdapter()

    override val logTag: String
        get() = "MembershipDetailsFragment"

    /**
     * Refreshing does not reload data; it only sends BillingEffect.Close to the view model.
     */
    override fun refresh() {
        sendEvent(BillingEffect.Close)
    }

    override fun onViewInflated() {
        binding.setProfile(this)
        // Argument values land in the phone and email binding slots, so the layout decides where
        // they appear.
        binding.setPhone(args.membershipName)
        binding.setEmail(args.priceDescription)

        // Set up the details list
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside apply a bare adapter means the
            // RecyclerView's own property, which would assign it to itself.
            adapter = this@MembershipDetailsFragment.adapter
        }
    }

    /**
     * Renders the given state.
     *
     * @param state State mapping to render.
     */
    override fun onViewStateUpdate(state: BillingState) {
        binding.setSubtitle(state.error)
        binding.setTitle(state.email)

        // The list always holds exactly one item: the loading row while isLoading is true,
        // otherwise the payment details.
        val items = mutableListOf<BindingItem<*>>()

        // Display loading item
        if (state.isLoading) {
            items.add(LoadingItem(LayoutIds.itemLoading))
        } else {
            // Display the membership details item.
            items.add(
                PaymentItem(
                    details = state.billingDetails,
                    bottomMargin = ResourceIds2.membershipDetailsLabel
                )
            )
        }

        // Update items displayed in the recycler view.
        adapter.setItems(items, true)
    }
}
