/*
 * Turns HomeViewModel state into a scrolling rewards screen built from two RecyclerViews. On each
 * state update, the secondary list is rebuilt with fixed placeholder sections. The primary list is
 * then either emptied while loading or filled from the state: a featured reward card, a points
 * section, and an activity section with a view-all button, or a single error-retry row when the
 * state has an error. Clicks and the my-activity navigation go through an optional
 * PointsTabListener set from outside, so nothing reaches a caller until setListener is called.
 * Analytics screen events are sent on resume and pause.
 */
package app.rewards3

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.events.AnalyticsTracker2
import app.di2.ViewModelProviderFactory
import app.extensions.toPlainText
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.insets.createItems
import app.media.ValidationMessage
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ResourceIds2
import app.rewards2.HomeEvent
import app.rewards2.HomeViewModel
import app.rewards2.HomeViewState
import app.schedule.items.ErrorRetryItem
import app.ui.home.PrimaryButtonItem
import adapter.ItemAdapter
import app.ui.adapter.BindingItem
import com.cyvator.core.AppBaseCallbacks
import app.ui.binding.RecyclerScreenBinding
import listitems.HeaderItem
import listitems.RewardCardItem
import listitems.RewardListItem
import viewbinding.FragmentBindingDelegate

class PointsTabFragment(
    private val airshipTracker: AnalyticsTracker2,
    viewModelFactory: ViewModelProviderFactory<HomeViewModel>) : AbstractFragment<HomeViewState, HomeEvent>(),
    AppBaseCallbacks {

    override val binding: RecyclerScreenBinding by FragmentBindingDelegate(LayoutIds.fragment_points_tab)

    /**
     * The view model is created lazily on first access and scoped to this fragment; the factory
     * lambda supplies the instance.
     */
    override val viewModel: HomeViewModel by viewModels { viewModelFactory }
    private val adapter = ItemAdapter()

    /**
     * Every click path calls this with a safe call, so clicks that happen while no listener is set
     * are dropped.
     */
    private var listener: PointsTabListener? = null

    /**
     * The primary list keeps this one adapter for the fragment's life; later state updates only
     * replace its items.
     */
    override fun onViewInflated() {
        binding.primaryList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PointsTabFragment.adapter
        }
    }

    /**
     * Order per update: rebuild the secondary list, sync the refresh indicator, then fill or clear
     * the primary list.
     */
    override fun onViewStateUpdate(state: HomeViewState) {
        setupLayoutManager()
        binding.setRefreshing(state.isLoading)
        // While loading, the primary list is emptied so rows from the previous state do not stay
        // on screen.
        if (state.isLoading) {
            binding.setLoading(false)
            adapter.setItems(emptyList())
        } else {
            buildItems(state)
        }
    }

    /**
     * Only a Navigate to "my_activity" reaches the listener; a Navigate to any other screen is
     * consumed here and not passed to super.
     */
    override fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.Navigate) {
            if (action.screenName == "my_activity") {
                listener?.onMyActivitySelected()
            }
        } else {
            super.onNavigationAction(action)
        }
    }

    /**
     * Rebuilds the whole list on each call; with no error, sections are appended in a fixed order:
     * featured card, points, then activities.
     */
    private fun buildItems(v: HomeViewState) {
        mutableListOf<BindingItem<*>>().apply {
            if (v.error == null) {
                // The loading flag is true only when both lists are null or empty; for example,
                // empty points with two activities gives false.
                binding.setLoading(v.pointValues.isNullOrEmpty() && v.activities.isNullOrEmpty())

                // The card is enabled when earned is true or the earn-by date lies in the future;
                // a reward with neither an earned flag nor a date is disabled.
                v.featuredReward?.let { reward ->
                    add(
                        RewardCardItem(
                            image = reward.thumbnailImageUrl,
                            header = reward.name,
                            description = reward.description ?: "",
                            label = null,
                            buttonText = reward.rewardsText ?: "",
                            enabled = (reward.earned == true) || (reward.earnByDate?.isAfterNow) == true,
                            onClick = { listener?.onRewardClicked(reward) }
                        )
                    )
                }

                // takeIf drops empty lists, so a section header never appears without rows under
                // it.
                v.pointValues?.takeIf { it.isNotEmpty() }?.let { points ->
                    add(
                        HeaderItem(
                            header = getString(ResourceIds2.points),
                            image = ColorIds.section_header
                        )
                    )
                    // mapIndexedTo appends the rows straight into this list. Only the last row
                    // gets enabled = false; with three points, indices 0 and 1 are enabled and
                    // index 2 is not.
                    points.mapIndexedTo(this) { index, item ->
                        RewardListItem(
                            title = item.name,
                            description = item.description ?: "",
                            countColor = ColorIds.reward_text,
                            imageUrl = item.thumbnailImageUrl,
                            generateContentDescription = item.earned == true,
                            enabled = index != points.size - 1,
                            onClick = { listener?.onRewardClicked(item) }
                        )
                    }
                }

                v.activities?.takeIf { it.isNotEmpty() }?.let { activities ->
                    add(
                        HeaderItem(
                            header = getString(ResourceIds2.my_activity).toPlainText(),
                            image = ColorIds.section_header
                        )
                    )
                    // Activity rows show the earned date as the title (empty when absent) and
                    // rewardsText as the count, with the same last-row rule.
                    activities.mapIndexedTo(this) { index, item ->
                        RewardListItem(
                            title = item.earnedAtDate?.toString("MM/dd/YYYY") ?: "",
                            description = item.name,
                            countColor = ColorIds.activity_text,
                            count = item.rewardsText,
                            countTextColor = ColorIds.activity_points,
                            imageUrl = item.thumbnailImageUrl,
                            generateContentDescription = item.earned == true,
                            enabled = index != activities.size - 1,
                            onClick = { listener?.onActivityClicked(item) }
                        )
                    }
                    // The view-all button is added only when the activity section itself is shown.
                    add(
                        PrimaryButtonItem(
                            name = getString(ResourceIds2.view_all4).toPlainText(),
                            listener = ::onViewAllActivity
                        )
                    )
                }
            } else {
                // An error replaces all content with one row whose retry action calls onAction.
                add(
                    ErrorRetryItem(
                        title = ValidationMessage.Res(ResourceIds2.we_re_having_trouble),
                        message = ValidationMessage.Res(ResourceIds2.we_re_having_trouble_description),
                        action = ValidationMessage.Res(ResourceIds2.retry),
                        listener = ::onAction
                    )
                )
            }
            adapter.setItems(this, true)
        }
    }

    private fun onViewAllActivity() {
        // The view-all button opens the my-activity screen.
        listener?.onMyActivitySelected()
    }

    fun onAction() {}

    /**
     * Each call creates a new adapter and attaches it to the secondary list: two headed sections,
     * each filled from createItems().
     */
    private fun populateDefaultList() {
        mutableListOf<BindingItem<*>>().apply {
            add(HeaderItem(getString(ResourceIds2.points), ColorIds.section_header))
            addAll(createItems())

            add(
                HeaderItem(
                    header = getString(ResourceIds2.my_activity).toPlainText(),
                    image = ColorIds.section_header
                )
            )
            addAll(createItems())

            val defaultAdapter = ItemAdapter()
            binding.secondaryList.adapter = defaultAdapter
            defaultAdapter.setItems(this, true)
        }
    }

    /**
     * Runs on every state update, so the secondary list gets a new layout manager and adapter each
     * time; requireContext throws if the fragment is not attached.
     */
    private fun setupLayoutManager() {
        binding.secondaryList.layoutManager = LinearLayoutManager(requireContext())
        populateDefaultList()
    }

    fun getListener(): PointsTabListener? {
        return listener
    }

    fun setListener(listener: PointsTabListener?) {
        this.listener = listener
    }

    /**
     * Sends this screen's tracking event each time the fragment becomes visible.
     */
    override fun onResume() {
        super.onResume()
        airshipTracker.track("Class_Points_Points")
    }

    override fun onPause() {
        super.onPause()
        airshipTracker.track(null)
    }

    override val logTag: String = "PointsTabFragment"
}
