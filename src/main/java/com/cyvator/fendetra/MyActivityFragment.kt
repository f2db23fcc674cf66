/*
 * Shows the user's rewards as a paged list in a collapsing-bar layout, driven by
 * PagedRewardsViewModel. onViewInflated binds the header and content models to this fragment and
 * attaches the RewardAdapter. A tap on a row sends ViewReward to the view model, and a
 * reward_detail navigation action carrying a UserReward opens the detail screen. Each state update
 * sets the loading and error flags on the binding. Once loading has ended with no error, the
 * paging data is handed to the adapter.
 */
package com.cyvator.fendetra

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.di2.ViewModelFactory
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.res.LayoutIds
import app.rewards2.PagedRewardsEvent
import app.rewards2.PagedRewardsState
import app.rewards2.PagedRewardsViewModel
import app.rewards3.PointsHost as EventHandler
import app.rewards3.RewardAdapter
import app.rewards3.RewardDiffCallback
import app.ui.binding.CollapsingBarBinding
import com.cyvator.api.entities.UserReward
import com.cyvator.core.AppBaseCallbacks
import kotlinx.coroutines.launch
import viewbinding.FragmentBindingDelegate

class MyActivityFragment(
    viewModelFactory: ViewModelFactory<PagedRewardsViewModel>
) : AbstractFragment<PagedRewardsState, PagedRewardsEvent>(), AppBaseCallbacks, EventHandler {
    override val viewModel: PagedRewardsViewModel by viewModels { viewModelFactory }
    override val binding: CollapsingBarBinding by FragmentBindingDelegate(LayoutIds.fragment_my_activity)

    /**
     * The adapter is created with the fragment instance, not the view, so it is reused when the
     * view is recreated; clicks forward the tapped item unchanged.
     */
    private val rewardAdapter = RewardAdapter(RewardDiffCallback) {
        sendEvent(PagedRewardsEvent.ViewReward(it))
    }

    override val logTag: String
        get() = "MyActivityFragment"

    override fun onBackground() {
    }

    override fun refresh() {
    }

    override fun onViewInflated() {
        val binding = binding
        binding.setHeaderModel(this)
        binding.contentBinding.setModel(this)
        binding.itemList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rewardAdapter
        }
    }

    override fun onViewStateUpdate(state: PagedRewardsState) {
        val binding = binding
        binding.setToolbarVisible(state.isLoading)
        // The expanded state follows whether an error is present, not scrolling.
        binding.setExpanded(state.error != null)
        // While loading, the adapter keeps showing its previous data.
        if (!state.isLoading) {
            loadRewardContent(state)
        }
    }

    override fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.Navigate) {
            if (action.screenName == "reward_detail") {
                // This is a hard cast, so reward_detail actions must carry a UserReward.
                val userReward = action.data as UserReward
                navigateTo(RewardDetailNavDirections.toRewardDetail(userReward, true))
                return
            }
        }
        // All other actions, including Navigate to any other screen, go to the base handler.
        super.onNavigationAction(action)
    }

    private fun loadRewardContent(state: PagedRewardsState) {
        if (state.error == null) {
            // submitData suspends while the paging stream is collected, so it runs in a coroutine
            // on the fragment's lifecycle scope; a later call replaces the earlier stream.
            lifecycleScope.launch {
                // A null pagingData clears the list by submitting an empty PagingData.
                rewardAdapter.submitData(state.pagingData ?: PagingData.empty())
            }
        }
    }
}
