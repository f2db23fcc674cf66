/*
 * Hosts the three loyalty tabs as pages of a ViewPager2 whose page i is built from
 * RewardsTab.values()[i]. Swipes and the tab pages' listener callbacks become RewardsEvents sent
 * to RewardsViewModel. The view model answers with navigation actions that move the pager, mark
 * the tab bar or open another screen. The factory fields must be set before the view model or any
 * tab page is first created, or the !! reads throw.
 */
package com.cyvator.fendetra

import analytics.events.AnalyticsTracker2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.di2.ViewModelProviderFactory
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.res.LayoutIds
import app.rewards2.ActivityViewModel
import app.rewards2.HomeViewModel
import app.rewards2.JoinPromptViewModel
import app.rewards2.RewardsEvent
import app.rewards2.RewardsState
import app.rewards2.RewardsTab
import app.rewards2.RewardsTabListener
import app.rewards2.RewardsViewModel
import app.rewards3.ActionCallback
import app.rewards3.PointsTabFragment
import app.rewards3.PointsTabListener
import app.rewards3.RewardsTabFragment
import app.ui.binding.PickerBinding
import com.cyvator.R
import com.cyvator.api.entities.UserReward
import fendetra.tab.FendeTraTabFragment
import points.state.PointsViewModel
import viewbinding.FragmentBindingDelegate

/**
 * The loyalty programme's screen: the class points, points and rewards tabs in a pager under their
 * tab bar. The class points tab asks a member who has not joined to join. Its fields are filled by
 * FendeTraFragmentFactory through FendeTraFragmentInjector.
 */
class FendeTraFragment : AbstractFragment<RewardsState, RewardsEvent>(), ActionCallback, RewardsTabListener,
    PointsTabListener {

    /**
     * Read through !! when the view model is first used; it must already be set at that point.
     */
    @JvmField
    var viewModelFactory: ViewModelProviderFactory<RewardsViewModel>? = null

    @JvmField
    var rewardsTabViewModelFactory: ViewModelProviderFactory<ActivityViewModel>? = null

    @JvmField
    var pointsTabViewModelFactory: ViewModelProviderFactory<HomeViewModel>? = null

    @JvmField
    var fendeTraViewModelFactory: ViewModelProviderFactory<PointsViewModel>? = null

    @JvmField
    var joinFendeTraViewModelFactory: ViewModelProviderFactory<JoinPromptViewModel>? = null

    /**
     * Handed to every tab page that the adapter builds except the join prompt.
     */
    @JvmField
    var airshipTracker: AnalyticsTracker2? = null

    /**
     * viewModels creates the view model on first access, so the factory is only read then and not
     * when the fragment is built.
     */
    override val viewModel: RewardsViewModel by viewModels { viewModelFactory!! }

    override val binding: PickerBinding by FragmentBindingDelegate(LayoutIds.fragment_class_points)

    override val logTag: String = "FendeTraFragment"

    /**
     * A swipe reports the page's tab to the view model; the position indexes RewardsTab.values(),
     * whose size is also the adapter's item count, so it stays in range.
     */
    private val pageChanges = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            sendEvent(RewardsEvent.PageSelected(RewardsTab.values()[position]))
        }
    }

    override fun onViewInflated() {
        binding.setCategory(this)
        binding.setDetails(this)
        // The tab bar starts with the class points tab marked.
        binding.setItem(RewardsTab.CLASS_POINTS)
        // The tab bar shows only while selected is set.
        binding.setSelected(true)
        binding.pager.adapter = TabsAdapter()
        // The tabs' pages go with the view, so a view shown again (back from a screen the tabs
        // opened) starts its pager afresh instead of from the keys of the pages it had.
        binding.pager.isSaveEnabled = false
        // Registered for each new view and removed in onDestroyView before the base class tears
        // down, so no callback outlives its view or is added twice.
        binding.pager.registerOnPageChangeCallback(pageChanges)
    }

    override fun onDestroyView() {
        binding.pager.unregisterOnPageChangeCallback(pageChanges)
        super.onDestroyView()
    }

    /** The tab's page: the class points tab is the join prompt until the member has joined. */
    private fun createTab(tab: RewardsTab): Fragment = when (tab) {
        // isOptedIn is read only when the adapter creates this page, so the page stays the join
        // prompt or the tab until the adapter builds it again.
        RewardsTab.CLASS_POINTS -> if (viewModel.isOptedIn) {
            FendeTraTabFragment(airshipTracker!!, fendeTraViewModelFactory!!).also { it.setTabListener(this) }
        } else {
            JoinFendeTraFragment(joinFendeTraViewModelFactory!!).also { it.setCallback(this) }
        }
        RewardsTab.POINTS -> PointsTabFragment(airshipTracker!!, pointsTabViewModelFactory!!).also { it.setListener(this) }
        RewardsTab.REWARDS -> RewardsTabFragment(airshipTracker!!, rewardsTabViewModelFactory!!).also { it.listener = this }
    }

    /**
     * Built on the child fragment manager and the view's lifecycle, so it can only be created
     * while a view exists, as in onViewInflated.
     */
    private inner class TabsAdapter : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        override fun getItemCount() = RewardsTab.values().size

        override fun createFragment(position: Int) = createTab(RewardsTab.values()[position])
    }

    fun selectTab(tab: RewardsTab) {
        // The pager page for a tab is its index, which must line up with that tab's position in
        // RewardsTab.values().
        binding.pager.currentItem = tab.index
    }

    /**
     * A tab bar choice goes to the view model and does not move the pager directly.
     */
    override fun onTabChanged(tab: RewardsTab) = sendEvent(RewardsEvent.TabSelected(tab))

    override fun onNavigationAction(action: NavigationAction) {
        // Only Navigate actions are routed here; every other action, and any Navigate with an
        // unlisted screen name, falls to the base class.
        if (action !is NavigationAction.Navigate) return super.onNavigationAction(action)
        // Each branch casts action.data to the type its screen needs; data of any other type
        // throws ClassCastException. SELECT_PAGE moves the pager, while SELECT_TAB only marks the
        // tab bar item. Reward and activity detail open the same destination, told apart by the
        // boolean flag.
        when (action.screenName) {
            "SELECT_PAGE" -> selectTab(action.data as RewardsTab)
            "SELECT_TAB" -> binding.setItem(action.data as RewardsTab)
            "REWARD_DETAIL" -> navigate(FendetraNavDirections.toRewardDetail(action.data as UserReward, false))
            "ACTIVITY_DETAIL" -> navigate(FendetraNavDirections.toRewardDetail(action.data as UserReward, true))
            "JOIN_CLASS_POINTS_VERIFY_EMAIL" -> navigate(FendetraNavDirections.toVerifyEmail())
            "MY_ACTIVITY" -> navigate(ActionOnlyNavDirections(R.id.myActivity))
            "MY_REWARDS" -> navigate(ActionOnlyNavDirections(R.id.myRewards))
            else -> super.onNavigationAction(action)
        }
    }

    override fun c() = sendEvent(RewardsEvent.Init)

    override fun onJoinAction() = sendEvent(RewardsEvent.JoinToday)

    /**
     * Moves straight to the points page without telling the view model; the page change callback
     * then reports it as PageSelected.
     */
    override fun showMore() = selectTab(RewardsTab.POINTS)

    override fun showInfo() = sendEvent(RewardsEvent.Back)

    /**
     * Featured reward, reward detail and reward click callbacks all send ViewRewardDetail, so they
     * open the same screen.
     */
    override fun openFeaturedReward(reward: UserReward) = sendEvent(RewardsEvent.ViewRewardDetail(reward))

    override fun onRewardDetail(reward: UserReward) = sendEvent(RewardsEvent.ViewRewardDetail(reward))

    override fun onMyRewards() = sendEvent(RewardsEvent.Close)

    override fun onMyActivitySelected() = sendEvent(RewardsEvent.Back)

    override fun onRewardClicked(reward: UserReward) = sendEvent(RewardsEvent.ViewRewardDetail(reward))

    override fun onActivityClicked(reward: UserReward) = sendEvent(RewardsEvent.ViewActivityDetail(reward))

    override fun onRefresh() = sendEvent(RewardsEvent.Refresh)
}
