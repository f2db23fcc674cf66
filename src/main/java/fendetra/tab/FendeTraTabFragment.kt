/*
 * Shows a points tab as a recycler list built from view-model modules, and opens membership
 * dialogs from list and dialog callbacks. Each view-state update first puts a single loading
 * header into the secondary list, then, once loading ends, fills the primary list with one
 * delegate per module in id order. Dialog callbacks chain: dismissing leads to the explanation
 * dialog, whose action opens the tier-info dialog, whose action asks the parent fragment to select
 * the points tab. A destination handed in through setPendingDestination is acted on once, when the
 * view is next inflated, and then dropped.
 */
package fendetra.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.events.AnalyticsTracker2
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.inject.ViewState
import app.rewards3.ActionCallback
import com.cyvator.api.entities.UserReward
import com.cyvator.fendetra.FendeTraDestination
import com.cyvator.fendetra.FendeTraFragment
import app.ui.binding.RecyclerPairBinding
import app.di2.ViewModelProviderFactory
import app.membership.FendeTraDialog
import app.membership.FendeTraDialogHandler
import app.membership.ExplanationDialogContent
import app.membership.TierInfoViewState
import points.state.PointsEffect
import points.state.PointsState.EarnPointsModule
import points.state.PointsState.HeaderModule
import points.state.PointsState.JoinModule
import points.state.PointsViewModel
import points.state.PointsViewState
import app.fendetra.ui.FendeTraEarnDelegate
import app.fendetra.ui.FendeTraJoinDelegate
import app.fendetra.ui.FendeTraListener
import app.fendetra.ui.FendeTraStatusDelegate
import adapter.ItemAdapter
import app.ui.adapter.BindingItem
import com.cyvator.R
import app.rewards2.RewardsTab
import viewbinding.FragmentBindingDelegate
import app.insets.disableChangeAnimations

class FendeTraTabFragment(
    private val airshipTracker: AnalyticsTracker2,
    viewModelFactory: ViewModelProviderFactory<PointsViewModel>
) : AbstractFragment<PointsViewState, PointsEffect>(),
    FendeTraListener,
    FendeTraDialogHandler {

    override val viewModel: PointsViewModel by viewModels { viewModelFactory }
    override val binding: RecyclerPairBinding by FragmentBindingDelegate(R.layout.fragment_class_points_tab)
    override val logTag: String = "FendeTraTabFragment"
    /**
     * Set from outside through setTabListener; while it is null, featured-reward, show-more and
     * info actions are ignored.
     */
    private var tabListener: ActionCallback? = null
    /**
     * One adapter serves the primary list for the fragment's whole life, and buildItems replaces
     * its contents on every state that is not loading.
     */
    private val adapter = ItemAdapter().apply {
        // keep the list scrolled to the top when new items arrive
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding.primaryList.scrollToPosition(0)
            }
        })
    }

    /**
     * Kept until onViewInflated so that a destination set before the view exists is still handled;
     * null means there is nothing to do.
     */
    private var pendingDestination: FendeTraDestination? = null

    override fun onViewInflated() {
        super.onViewInflated()
        // LEVEL_UP_POPUP opens the tier-info dialog and ABOUT_POPUP the explanation dialog; any
        // other destination is only cleared.
        pendingDestination?.let {
            when (it) {
                FendeTraDestination.LEVEL_UP_POPUP -> onRefresh()
                FendeTraDestination.ABOUT_POPUP -> showAboutDialog()
                else -> {}
            }
            pendingDestination = null
        }
        sendEvent(PointsEffect.Dismiss)
    }

    override fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.Navigate) {
            // Only the featured-detail screen is handled here; its data must be a UserReward or
            // the cast throws, and nothing opens if no tab listener is set.
            when (action.screenName) {
                "FEATURED_POINT_DETAIL" -> tabListener?.openFeaturedReward(action.data as UserReward)
                else -> super.onNavigationAction(action)
            }
        } else {
            super.onNavigationAction(action)
        }
    }

    override fun onViewStateUpdate(state: PointsViewState) {
        binding.setEnabled(state.isLoading)
        // Runs on every update, so the secondary list gets a fresh adapter holding one loading
        // header each time, even when loading has finished.
        showLoadingItems()
        if (!state.isLoading) buildItems(state)
    }

    private fun buildItems(state: PointsViewState) {
        val items = arrayListOf<BindingItem<*>>()
        // Modules appear in ascending id order, so ids 3, 1, 2 display as 1, 2, 3; module types
        // other than the three below add no row.
        val rows = state.modules.sortedBy { it.id }
        rows.forEach {
            when (it) {
                is EarnPointsModule -> items += FendeTraEarnDelegate(it) { sendEvent(PointsEffect.Retry) }
                is JoinModule -> items += FendeTraJoinDelegate(it)
                is HeaderModule -> items += FendeTraStatusDelegate(it, this)
                else -> {}
            }
        }

        adapter.setItems(items)
    }

    override fun onRefresh() {
        showMembershipDetails(viewModel.state)
    }

    /**
     * Dismissal leads to the explanation dialog, which appears only if the view model reports that
     * it can refresh.
     */
    override fun onDismiss() { showAboutDialog() }

    override fun onConfirm() {}

    override fun onShowMore() { tabListener?.showMore() }

    override fun onInfoClick() { tabListener?.showInfo() }

    /**
     * The explanation dialog's action opens tier info, and the tier-info action switches the
     * parent to the points tab; other types do nothing.
     */
    override fun onDialogAction(dialogType: FendeTraDialog.DialogType) {
        when (dialogType) {
            FendeTraDialog.DialogType.EXPLANATION -> onRefresh()
            // A null parent makes the cast yield null, and then no tab switch happens.
            FendeTraDialog.DialogType.TIER_INFO -> (parentFragment as FendeTraFragment?)?.selectTab(
                RewardsTab.POINTS
            )
            else -> {
            }
        }
    }

    private fun showMembershipDetails(state: PointsViewState) {
        val tierInfoState = TierInfoViewState(requireContext()).apply {
            setMembershipDetails(state.membershipDetails)
            // Falls back to the default title when the membership details or their title are null;
            // missing tiers become an empty list.
            setTitle(state.membershipDetails?.title ?: requireContext().getString(R.string.class_points_default_title))
            setTiers(state.tiers.orEmpty())
        }
        FendeTraDialog.createAndShow(
            tierInfoState,
            this,
            parentFragmentManager
        )
    }

    private fun showAboutDialog() {
        // The refresh and the dialog happen together, and only when refreshable; otherwise this
        // call does nothing.
        if (viewModel.isRefreshable()) {
            viewModel.refresh()
            FendeTraDialog.createAndShow(
                ExplanationDialogContent(requireContext()),
                this,
                parentFragmentManager
            )
        }
    }

    /**
     * Builds a placeholder header flagged as loading and shows it through its own new adapter on
     * the secondary list.
     */
    private fun showLoadingItems() {
        val items = mutableListOf<BindingItem<*>>()
        items.add(
            FendeTraStatusDelegate(
                HeaderModule(state = ViewState.DATA, banner = "", summary = null, status = null),
                this,
                isLoading = true
            )
        )
        ItemAdapter().also {
            binding.secondaryList.apply {
                layoutManager = LinearLayoutManager(this@FendeTraTabFragment.context)
                adapter = it
            }
            it.setItems(items)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Connects the long-lived adapter to the primary list and turns off change animations
        // before the base class builds the view.
        binding.primaryList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FendeTraTabFragment.adapter
            disableChangeAnimations()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun setTabListener(listener: ActionCallback?) { tabListener = listener }

    fun setPendingDestination(destination: FendeTraDestination?) {
        pendingDestination = destination
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, which passes null to the tracker when the tab leaves the
        // foreground.
        airshipTracker.track("Class_Points_Home")
    }

    override fun onPause() {
        super.onPause()
        airshipTracker.track(null)
    }

}
