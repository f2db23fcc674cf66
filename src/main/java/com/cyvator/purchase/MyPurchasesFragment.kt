package com.cyvator.purchase

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.checkout.MembershipEffect
import app.checkout.MembershipState
import app.checkout.MembershipViewModel
import com.cyvator.api.entities.Purchase
import com.cyvator.core.AppBaseCallbacks
import app.ui.binding.PurchaseListBinding
import app.purchase.purchasePrice
import app.ui.adapter.BindingItem
import com.cyvator.account.AccountScreens
import app.schedule.items.ErrorRetryItem
import app.di2.ViewModelProviderFactory
import adapter.ItemAdapter
import membership.ui.CreditItem
import membership.ui.PurchasesActionsItem
import membership.ui.PurchaseItem
import membership.ui.TitleSectionItem
import app.res.LayoutIds
import app.res.ResourceIds2
import studios.Brand
import app.media.ValidationMessage
import viewbinding.FragmentBindingDelegate
import web.LocationObserver

/**
 * Fragment listing the user's purchases.
 */
class MyPurchasesFragment constructor(viewModelFactory: ViewModelProviderFactory<MembershipViewModel>) :
    AbstractFragment<MembershipState, MembershipEffect>(), AppBaseCallbacks {

    override val viewModel: MembershipViewModel by viewModels { viewModelFactory }

    /**
     * Binding for the purchases screen.
     */
    override val binding: PurchaseListBinding by FragmentBindingDelegate<PurchaseListBinding>(
        LayoutIds.fragmentMyPurchases
    )

    /**
     * Item adapter for the purchase list.
     */
    private val adapter = ItemAdapter()

    /**
     * Opens web pages for this screen.
     */
    private val loader = LocationObserver(false)

    /**
     * Fixed tag so log output stays readable regardless of class name changes.
     */
    override val logTag: String
        get() = "MyPurchasesFragment"

    /**
     * Dispatches a membership portal view.
     */
    private fun onViewMembershipPortal() {
        sendEvent(MembershipEffect.Dismiss)
    }

    /**
     * Dispatches a view membership click.
     */
    private fun onViewMembershipClick(purchase: Purchase) {
        sendEvent(MembershipEffect.ViewMembership(purchase))
    }

    override fun onRetry() {
        sendEvent(MembershipEffect.Loading)
    }

    /**
     * Only Navigate actions with a known destination are handled here; any other destination or
     * action type falls through to the base handler.
     */
    override fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.Navigate) {

            // The data payload is cast by destination, so "membership" must carry a Purchase and
            // "web" a String, or the cast throws.
            when (action.screenName) {
                "history" -> openHistory()
                "membership" -> openMembership(action.data as Purchase)
                "plans" -> openPlans()
                "settings" -> openSubscriptions()
                "web" -> openWebPage(action.data as String)
                else -> super.onNavigationAction(action)
            }
        } else {
            super.onNavigationAction(action)
        }
    }

    /**
     * The loader is attached to the context and registered as a lifecycle observer before any
     * click can trigger openWebPage.
     */
    override fun onViewInflated() {
        loader.attach(requireContext())
        attachLifecycleObserver(loader)

        // Handle toolbar button actions
        binding.toolbarBinding.let {
            // Back navigation action
            it.cancelButton.setOnClickListener {
                sendEvent(MembershipEffect.Back)
            }

            // Retry action
            it.okButton.setOnClickListener {
                sendEvent(MembershipEffect.Retry)
            }
        }

        // Set recycler view layout manager and adapter.
        binding.setPageCounter(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MyPurchasesFragment.adapter
        }
    }

    /**
     * Binding flags are driven from unrelated state fields: the error view follows isLoading,
     * progress follows a disabled purchase button, and the empty view follows a present error.
     */
    override fun onViewStateUpdate(state: MembershipState) {
        binding.setShowError(state.isLoading)
        binding.setSearchText(state.email)
        binding.setShowProgress(!state.isPurchaseEnabled)
        binding.setShowEmpty(state.error != null)

        // Clear the list while loading, otherwise render it
        if (state.isLoading) {
            // The list is emptied while loading, so stale rows never show alongside a fresh
            // request.
            adapter.setItems(emptyList())
        } else {
            renderList(state)
        }
    }

    /**
     * Renders the purchase list, or an error item with a retry action
     * when the state has an error.
     */
    private fun renderList(state: MembershipState) {
        val items = mutableListOf<BindingItem<*>>()

        // Dispatch to membership callback
        val onMembershipClick = ::onViewMembershipClick

        // Dispatch to portal callback
        val onPortalClick = ::onViewMembershipPortal

        // Dispatch to back callback
        val onBackClick = {
            sendEvent(MembershipEffect.Back)
        }

        // Dispatch to retry callback
        val onRetryClick = {
            sendEvent(MembershipEffect.Retry)
        }

        // Show the purchases when there is no error
        if (state.error == null) {
            // hasFilter is true when there are no purchases, including when the list is null.
            binding.setHasFilter(state.purchases.isNullOrEmpty())
            // Show the title section
            items.add(
                TitleSectionItem(
                    title = state.studioName
                )
            )

            // Map each purchase into a list item
            items.addAll(state.purchases!!.map { purchase ->
                PurchaseItem(
                    purchase,
                    onMembershipClick,
                    onPortalClick
                )
            })

            // Show floating credits
            if (state.floatingCredits > 0) {
                items.add(
                    CreditItem(
                        state.floatingCredits
                    )
                )
            }

            // Footer after the purchase items
            items.add(
                PurchasesActionsItem(
                    onBackClick,
                    onRetryClick,
                    state.isPurchaseEnabled,
                )
            )
        } else {
            // Show the error with a retry action
            items.add(
                ErrorRetryItem(
                    ValidationMessage.Res(ResourceIds2.purchasesErrorTitle),
                    ValidationMessage.Res(ResourceIds2.purchasesErrorMessage),
                    ValidationMessage.Res(ResourceIds2.retryAction),
                    ::onRetry
                )
            )
        }

        // Updates adapter contents with the items above
        adapter.setItems(items, true)
    }

    /**
     * Opens the brand's web page built from the given path.
     */
    private fun openWebPage(url: String) {
        // The brand key is fixed, so every web path resolves against the same brand's site.
        loader.open(Brand.fromKey("purebarre").websiteUrl(url))
    }

    /**
     * Opens the membership details screen for the purchase.
     */
    private fun openMembership(purchase: Purchase) {
        // The price description is resolved to a plain string here because navigation arguments
        // carry text, not resource messages.
        findNavController().navigate(
            MembershipDirections.toMembershipDetails(
                membershipName = purchase.purchasedPackage.name,
                priceDescription = purchase.purchasePrice().resolveString(
                    resources
                )
            )
        )
    }

    /**
     * Navigate to packages
     */
    private fun openPlans() {
        findNavController().navigate(
            AccountScreens.packagesScreen()
        )
    }

    /**
     * Opens the purchase history
     */
    private fun openHistory() {
        findNavController().navigate(
            AccountScreens.orderHistoryScreen()
        )
    }

    /**
     * Opens the Play Store subscriptions page.
     */
    private fun openSubscriptions() {
        // Devices with no app able to view the link throw ActivityNotFoundException; it is only
        // logged and the screen stays as is.
        try {
            val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=com.cyvator.purebarre")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
