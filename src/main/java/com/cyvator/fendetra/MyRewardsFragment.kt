/*
 * Shows the user's reward history as a paged list and opens a reward's detail screen on tap. The
 * view model pushes each PagedRewardHistoryState into onViewStateUpdate. That method sets the
 * loading and error flags on the binding and, once loading ends, hands the paging data to the
 * adapter. A tap on a row goes back to the view model as a ViewReward event. The view model
 * answers with a navigation action for REWARD_DETAIL, which this fragment turns into
 * RewardDetailNavDirections.
 */
package com.cyvator.fendetra

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.AbstractFragment
import app.inject.NavigationAction
import com.cyvator.api.entities.UserReward
import com.cyvator.core.AppBaseCallbacks
import app.ui.binding.AppBarListBinding
import app.di2.ViewModelProviderFactory
import kotlinx.coroutines.launch
import app.res.LayoutIds
import app.rewards2.PagedRewardHistoryEvent
import app.rewards2.PagedRewardHistoryState
import app.rewards2.PagedRewardHistoryViewModel
import app.rewards3.PointsHost
import app.rewards3.RewardAdapter
import app.rewards3.RewardDiffCallback
import viewbinding.FragmentBindingDelegate

class MyRewardsFragment(
    viewModelFactory: ViewModelProviderFactory<PagedRewardHistoryViewModel>
) :
    AbstractFragment<PagedRewardHistoryState, PagedRewardHistoryEvent>(),
    AppBaseCallbacks, PointsHost {
    override fun onViewStateUpdate(state: PagedRewardHistoryState) {

        val binding = this.binding
        binding.setLoading(state.isLoading)
        binding.setExpanded(state.error != null)
        // Content is submitted only after loading ends, so a loading state leaves the previously
        // shown pages in place.
        if (!state.isLoading) {
            displayContent(state)
        }

    }

    override val viewModel: PagedRewardHistoryViewModel by viewModels { viewModelFactory }
    override val binding: AppBarListBinding by FragmentBindingDelegate(LayoutIds.fragmentMyRewards)

    private val adapter = RewardAdapter(RewardDiffCallback) { reward ->
        sendEvent(PagedRewardHistoryEvent.ViewReward(reward))
    }

    override fun onBackground() {
    }

    override val logTag: String =
        "MyRewardsFragment"

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate2 -> when (action.screenName) {
                "REWARD_DETAIL" -> {
                    // The cast expects the view model to attach a UserReward for this screen name;
                    // any other data type throws ClassCastException here.
                    val reward = action.data as UserReward
                    // Rewards opened from this list always pass isActivity as false.
                    navigateTo(RewardDetailNavDirections.toRewardDetail(
                        reward,
                        false
                    ))
                }
                else -> super.onNavigationAction(action)
            }
            else -> super.onNavigationAction(action)
        }
    }
    override fun refresh() {
    }

    override fun onViewInflated() {
        binding.run {
            // The fragment itself is the model for both the list binding and its header binding.
            setListModel(this@MyRewardsFragment)
            headerBinding.setModel(this@MyRewardsFragment)
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@MyRewardsFragment.adapter
            }
        }
    }

    /**
     * Submits the paged rewards to the adapter unless the state carries an error.
     */
    private fun displayContent(state: PagedRewardHistoryState) {
        if (state.error == null) {
            // submitData suspends, so it runs in a coroutine tied to the fragment's lifecycle; a
            // null pagingData replaces the list with an empty one.
            lifecycleScope.launch {
                adapter.submitData(
                    state.pagingData ?: PagingData.empty<UserReward>()
                )
            }
        }
    }
}
