/*
 * Renders a rewards tab from ActivityViewModel state into two lists. On every state update the
 * secondary list gets a new adapter filled with placeholder rows. The primary list is emptied
 * while loading, and otherwise filled with featured, earned and upcoming reward rows, or with a
 * single error row. Reward clicks, the view-all button and Navigate actions all go to listener, so
 * they do nothing while it is null. Resume and pause send a paired tracking event.
 */
package app.rewards3

import analytics.events.AnalyticsTracker2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.ItemAdapter
import app.ui.adapter.BindingItem
import app.di2.ViewModelProviderFactory
import app.extensions.toPlainText
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.insets.createItems
import app.media.ValidationMessage
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ResourceIds
import app.rewarditems.EmptyRewardsItem
import app.rewarditems.FeaturedRewardItem
import app.rewarditems.RewardItem
import app.rewarditems.SectionHeaderItem
import app.rewards2.ActivityEvent
import app.rewards2.ActivityViewModel
import app.rewards2.ActivityViewState
import app.schedule.items.ErrorRetryItem
import app.ui.home.PrimaryButtonItem
import com.cyvator.api.entities.UserReward
import com.cyvator.core.AppBaseCallbacks
import app.ui.binding.TwoListBinding
import viewbinding.FragmentBindingDelegate

class RewardsTabFragment(
    private val airshipTracker: AnalyticsTracker2,
    viewModelFactory: ViewModelProviderFactory<ActivityViewModel>,
) : AbstractFragment<ActivityViewState, ActivityEvent>(), AppBaseCallbacks {

    /**
     * Only used as the value of logTag.
     */
    private val tabName = "RewardsTabFragment"

    override val binding by FragmentBindingDelegate<TwoListBinding>(LayoutIds.fragment_rewards_tab)

    /**
     * The fragment-scoped view model is created by the injected factory.
     */
    override val viewModel by viewModels<ActivityViewModel> { viewModelFactory }
    /**
     * One adapter serves the primary list for the fragment's lifetime, and each render replaces
     * its items.
     */
    private val adapter = ItemAdapter()

    /**
     * Set by the host to receive reward-detail and my-rewards requests, and read with safe calls
     * everywhere.
     */
    var listener: ActionCallback? = null

    /**
     * The trailing Unit makes the with block return Unit rather than the result of apply.
     */
    override fun onViewInflated() = with(binding) {
        primaryList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RewardsTabFragment.adapter
        }
        Unit
    }

    override fun onViewStateUpdate(state: ActivityViewState) {
        // Runs on every state, so the placeholder list is rebuilt even when the state is not
        // loading.
        initRewardList()

        // While loading, the list is collapsed and its rows are cleared so no stale rewards stay
        // visible.
        binding.setSelected(state.isLoading)
        if (state.isLoading) {
            binding.setExpanded(false)
            adapter.setItems(emptyList())
        } else {
            renderRewards(state)
        }
    }

    private fun renderRewards(state: ActivityViewState) {
        val items = mutableListOf<BindingItem<*>>()
        if (state.error == null) {
            val earned = state.earnedRewards
            val upcoming = state.upcomingRewards
            // Null and empty count the same, so null earned and an empty upcoming list give true
            // and expand the binding.
            val hasNoRewards = (earned.isNullOrEmpty() && upcoming.isNullOrEmpty())
            binding.setExpanded(hasNoRewards)

            // The featured row comes first, and only when the state has one.
            state.featuredReward?.let { featuredReward ->
                val time = featuredReward.expirationDate?.let {
                    getString(ResourceIds.valid_until_, it.toString("MM/dd/YYYY"))
                }.orEmpty()
                val title = featuredReward.name
                val subtitle = featuredReward.shortDescription
                // The banner image is preferred, and the thumbnail is used when the banner is
                // null.
                val imageUrl = featuredReward.bannerImageUrl ?: featuredReward.thumbnailImageUrl
                items += FeaturedRewardItem(
                    headerValue = time,
                    title = title,
                    subTitle = subtitle,
                    imageUrl = imageUrl,
                    isLoading = false,
                ) {
                    listener?.onRewardDetail(featuredReward)
                }
            }

            // The earned header is always added, followed either by reward rows and a view-all
            // button or by one empty-state row.
            items += SectionHeaderItem(getString(ResourceIds.schedule_header_earned_rewards).toPlainText(), ColorIds.section_header)
            if (!earned.isNullOrEmpty()) {
                items += earned.mapIndexed { index, reward ->
                    val headerValue = reward.expirationDate?.let {
                        getString(ResourceIds.valid_until_, it.toString("MM/dd/YYYY"))
                    }.orEmpty()
                    val title = reward.name
                    val subtitle = reward.shortDescription
                    RewardItem(
                        headerValue,
                        title,
                        ColorIds.reward_title,
                        subtitle,
                        ColorIds.reward_subtitle,
                        reward.description,
                        false,
                        divider = index != earned.size - 1,
                        onClickAction = {
                            listener?.onRewardDetail(reward)
                        },
                    )
                }
                items += PrimaryButtonItem(getString(ResourceIds.schedule_view_all_my_rewards), false, listener = ::onViewAllRewards)
            } else {
                items += EmptyRewardsItem()
            }

            // With no upcoming rewards the whole section, header included, is left out.
            if (!upcoming.isNullOrEmpty()) {
                items += SectionHeaderItem(getString(ResourceIds.schedule_header_upcoming_rewards).toPlainText(), ColorIds.section_header)
                items += upcoming.mapIndexed { index, reward ->
                    val title = reward.name
                    val subtitle = reward.shortDescription
                    RewardItem(
                        "",
                        title,
                        ColorIds.reward_title,
                        subtitle,
                        ColorIds.reward_subtitle,
                        reward.description,
                        false,
                        isUpcoming = true,
                        divider = index != upcoming.size - 1,
                        onClickAction = {
                            listener?.onRewardDetail(reward)
                        },
                    )
                }
            }
        } else {
            // An error replaces all reward content with one retry row wired to onAction.
            items += ErrorRetryItem(
                title = ValidationMessage.Res(ResourceIds.error_loading_rewards),
                message = ValidationMessage.Res(ResourceIds.error_loading_rewards_info),
                action = ValidationMessage.Res(ResourceIds.error_retry),
                listener = ::onAction
            )
        }
        adapter.setItems(items, true)
    }

    private fun onViewAllRewards() {
        listener?.onMyRewards()
    }

    private fun initRewardList() = with(binding) {
        secondaryList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addPlaceholderItems()
        }
    }

    /**
     * Adds two headers, each followed by the rows from createItems, on a newly created adapter
     * that replaces the previous one each time.
     */
    private fun addPlaceholderItems() = with(binding) {
        val items = mutableListOf<BindingItem<*>>()
        items += SectionHeaderItem(getString(ResourceIds.schedule_header_earned_rewards).toPlainText(), ColorIds.section_header)
        items += createItems()
        items += SectionHeaderItem(getString(ResourceIds.schedule_header_upcoming_rewards).toPlainText(), ColorIds.section_header)
        items += createItems()
        val adapter = ItemAdapter()
        secondaryList.adapter = adapter
        adapter.setItems(items, true)
    }

    fun onAction() {
    }

    override val logTag: String = tabName

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> {
                // Unknown screen names are ignored, and reward_detail requires data to be a
                // UserReward, otherwise the cast throws ClassCastException.
                when (action.screenName) {
                    "my_rewards" -> listener?.onMyRewards()
                    "reward_detail" -> listener?.onRewardDetail(action.data as UserReward)
                }
            }
            else -> super.onNavigationAction(action)
        }
    }

    override fun onResume() {
        super.onResume()
        // The event sent here is cleared with null in onPause, so tracking lasts only while the
        // tab is resumed.
        airshipTracker.track("Class_Points_Rewards")
    }

    override fun onPause() {
        super.onPause()
        airshipTracker.track(null)
    }
}
