/*
 * Renders the performance activity screen as one RecyclerView list built from DashboardState, and
 * turns user actions into PerformanceEvent messages. The view model publishes state to
 * onViewStateUpdate, which rebuilds the adapter's items for the loading, guest, last-class,
 * best-stats, chart and goal sections. Each list item carries callbacks back into this fragment,
 * which answers with sendEvent or with navigation. Navigation requests come back through
 * onNavigationAction and are mapped by screen name to dialogs or screens. onViewInflated must run
 * before any state update, because it creates the lateinit CountViewModel and connects the list to
 * the adapter.
 */
package com.cyvator.account

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.widget.NumberPicker
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking7.HomeModule
import app.booking7.Metric
import app.core.utils.logErrorWithCause
import app.di2.ViewModelProviderFactory
import app.home2.GoalItem
import app.home3.HomeBaseView
import app.actions.NumberPickerCallbacks
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.inject.NavigationAction.Navigate2
import app.inject.ViewState
import app.insets.disableChangeAnimations
import app.model4.CountViewModel
import app.performance.DashboardState
import app.performance.PerformanceEvent
import app.performance.PerformanceEventViewModel
import app.res.AppConfig
import app.res.ColorIds
import app.res.DimenRes
import app.res.LayoutIds
import com.cyvator.R
import app.ui.binding.ListScreenBinding8
import app.ui.home.ActivityInstructorItem
import app.ui.home.ButtonItem
import app.ui.home.NoChartItem
import app.ui.home.PerformanceChartItem
import app.ui.home.PlaceholderItem
import app.ui.home.PlaylistLinkItem
import app.ui.home.SectionHeaderItem
import app.ui.home.SessionHeaderItem
import app.ui.home.SessionStatsListItem
import app.ui.home.SpacerItem
import app.ui.home.ZoneSummaryChartItem
import loading.LoadingItem
import analytics.events.AnalyticsTracker2
import com.cyvator.core.NumberPickerDialogFragment
import com.cyvator.core.home.entities.Milestone
import com.cyvator.home.DisplayScreens
import adapter.ItemAdapter
import performance.PerformanceStatsDto
import performance.StatCategory
import share.ShareImageHelper
import studios.Brand
import viewbinding.FragmentBindingDelegate
import web.LocationObserver
import app.performance.PerformanceEvent.Back
import app.performance.PerformanceEvent.Cancel
import app.performance.PerformanceEvent.CategorySelected
import app.performance.PerformanceEvent.DurationChange
import app.performance.PerformanceEvent.Refresh
import app.performance.PerformanceEvent.Reload
import app.performance.PerformanceEvent.Save
import app.performance.PerformanceEvent.Share
import app.performance.PerformanceEvent.UpdateGoal
import app.performance.PerformanceEvent.MilestoneView as MilestoneViewEvent

/**
 * Implements HomeBaseView and NumberPickerCallbacks so the goal list item and the number picker
 * dialog can call back into it; both are handed this fragment directly.
 */
class PerformanceActivityFragment(
    viewModelFactory: ViewModelProviderFactory<PerformanceEventViewModel>,
) : AbstractFragment<DashboardState, PerformanceEvent>(),
        HomeBaseView, NumberPickerCallbacks {

    override val binding by FragmentBindingDelegate<ListScreenBinding8>(LayoutIds.fragment_performance_activity)

    /**
     * Created in onViewInflated and written by onViewStateUpdate, so a state update that arrives
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var model: CountViewModel

    /**
     * Not assigned anywhere in this class, so it must be set before onStart, the first place it is
     * read.
     */
    lateinit var airshipTracker: AnalyticsTracker2

    /**
     * Resolved lazily, on first access, through the factory passed to the constructor, and scoped
     * to this fragment.
     */
    override val viewModel: PerformanceEventViewModel by viewModels { viewModelFactory }

    /**
     * One adapter for the fragment's whole lifetime; each state update passes it new items, and
     * findSelectedGoalId reads the current goal item back from it.
     */
    private val adapter = ItemAdapter()

    /**
     * Shows the stats hint message; onViewInflated attaches it to a context and registers it as a
     * lifecycle observer before any list item can call showStatsHint.
     */
    private val shareController = LocationObserver(false)

    override val logTag: String = "PerformanceActivityFragment"

    /**
     * A cancelled picker is answered with Refresh rather than with a goal change.
     */
    override fun onCancelled() {
        sendEvent(Refresh)
    }

    /**
     * Hands the playlist URL to whichever app handles ACTION_VIEW for it; the string is parsed
     * exactly as given.
     */
    private fun launchPlaylist(playlistUrl: String) {
        val musicIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(playlistUrl)
        }
        startActivity(musicIntent)
    }

    private fun onCategorySelected(category: StatCategory) {
        sendEvent(CategorySelected(category))
    }


    /**
     * Internal rather than private, so code elsewhere in the module can call it.
     */
    internal fun onDurationChanged(chartsAll: Boolean) {
        sendEvent(DurationChange(chartsAll))
    }

    /**
     * The subscription is bound to the view's lifecycle, so the share job is cancelled with the view.
     */
    @SuppressLint("CheckResult")
    private fun onShareClicked(stats: PerformanceStatsDto, userName: String) {
        // Save is sent when the image build starts and Reload when it completes, fails or is disposed,
        // so the bitmap-in-progress state can be turned on and off around the job.
        ShareImageHelper.build(requireContext(), stats, userName)
            .doOnSubscribe { sendEvent(Save) }
            .doFinally { sendEvent(Reload) }
            .subscribe({ uri ->
                val intent = Intent(Intent.ACTION_SEND).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The image is passed by URI in EXTRA_STREAM, and the image/png type tells
                    // receiving apps how to read it.
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = "image/png"
                }
                // Wrapped in a chooser so the user picks the target app each time.
                startActivity(Intent.createChooser(intent, ""))
            }, { e ->
                logErrorWithCause(logTag, e, "Error sharing session stats")
            })
            .also { bindToLifecycle(it) }
    }

    /**
     * Called from a tap on a last-class section header; the localized hint text is shown through
     * shareController.
     */
    private fun showStatsHint() {
        shareController.showMessage(getString(R.string.stats_share_hint))
    }

    /**
     * Sends Share. openPerformanceHistory is reached separately, from onNavigationAction, when a
     * Navigate2 named performance_history arrives.
     */
    internal fun onViewPerformanceHistory() {
        sendEvent(Share)
    }

    override fun showCount(count: Int) {
        // ignore
    }

    private fun openAccountDetail() {
        navigate(DialogScreens.accountDetailScreen())
    }

    private fun openNewActivityFeatures() {
        // Shows a message dialog with the new-features title and text; the third argument is
        // passed through unchanged.
        navigate(DialogScreens.messageDialog(
            getString(R.string.home_new_features_title),
            getString(R.string.home_new_features_text),
            114))
    }
    private fun openPerformanceHistory() {
        navigate(DialogScreens.performanceHistoryScreen())
    }

    /**
     * Milestone taps are forwarded to the view model rather than opened here; the detail screen
     * opens through the milestone_detail navigation action.
     */
    override fun showMilestone(milestone: Milestone) {
        sendEvent(MilestoneViewEvent(milestone))
    }

    /**
     * Sections are not merged. Each matching branch below passes its own complete list to
     * setItems, in the order loading, guest, data, so whenever the state has data, its list is the
     * last one passed.
     */
    override fun onViewStateUpdate(viewState: DashboardState) {
        model.isEnabled = viewState.isLoading
        model.isExpanded = viewState.isGuestMode
        model.setItem(viewState.data)
        // The header shows only when there is an error message, which becomes its label; the same
        // condition drives model.setSelected.
        binding.headerBinding.enabled = viewState.errorMessage != null
        binding.headerBinding.label = viewState.errorMessage
        model.setSelected(viewState.errorMessage != null)
        // Three identical placeholders stand in for content while loading. The error branch runs
        // only when not loading, and then it clears the list.
        if (viewState.isLoading) {
            adapter.setItems(buildList {
                add(LoadingItem(LayoutIds.item_loading_placeholder))
                add(LoadingItem(LayoutIds.item_loading_placeholder))
                add(LoadingItem(LayoutIds.item_loading_placeholder))
            }, true)
        } else if (viewState.errorMessage != null) {
            adapter.clear()
        }
        // Guest mode shows the summary chart header with an empty-chart item, plus a spacer when
        // the goals section is enabled.
        if (viewState.isGuestMode) {
            adapter.setItems(buildList {
                add(SectionHeaderItem(getString(R.string.activity_summary_chart_title)))
                add(NoChartItem(true))
                if (viewState.showGoalsSection) add(SpacerItem())
            }, true)
        }
        viewState.data?.let { item ->
            adapter.setItems(buildList {
                // Without last-class data the section keeps its header and shows a placeholder.
                // With last-class data but an empty stats list, the whole last-class section is
                // left out.
                if (!item.hasLastClassData) {
                    val showHint = viewState.isStatsHintShown
                    add(SectionHeaderItem(getString(R.string.activity_last_class_title), showHint, this@PerformanceActivityFragment::showStatsHint))
                    add(PlaceholderItem())
                } else if (item.performance.stats.isNotEmpty()) {
                    val showHint = viewState.isStatsHintShown
                    add(SectionHeaderItem(getString(R.string.activity_last_class_title), showHint, this@PerformanceActivityFragment::showStatsHint))
                    // The session header carries the user name and the share callback, which
                    // starts the image build in onShareClicked.
                    add(SessionHeaderItem(item.performance, viewState.userName, viewState.isBitmapGenerationInProgress, this@PerformanceActivityFragment::onShareClicked))
                    add(SessionStatsListItem(item.performance))
                    // The zone chart and the playlist link are added only when present, so a class
                    // without a playlist URL simply has no link row.
                    item.summaryChart?.let {
                        add(ZoneSummaryChartItem(it))
                    }
                    item.performance.spotifyPlaylistUrl?.let {
                        add(PlaylistLinkItem(item.performance.className, it, this@PerformanceActivityFragment::launchPlaylist))
                    }
                    add(ActivityInstructorItem(item.performance.instructor to item.performance.studio, item.isLocationInfoHidden))
                    add(ButtonItem(getString(R.string.activity_view_history), false, this@PerformanceActivityFragment::onViewPerformanceHistory))
                }
                // Best stats need a non-null record with at least one stat. Their history button
                // appears only when last-class data is missing, so this section and the last-class
                // section never both add one.
                if (item.bestStats != null
                        && item.bestStats.stats.isNotEmpty()) {
                    add(SectionHeaderItem(getString(R.string.activity_best_stats), false))
                    add(SessionStatsListItem(item.bestStats, true))
                    if (!item.hasLastClassData) {
                        add(ButtonItem(getString(R.string.activity_view_history), false, this@PerformanceActivityFragment::onViewPerformanceHistory))
                    }
                }
                // Chart items are built in a local list so that the section header can be inserted
                // at index 0 after the chart item has been added.
                item.chartInfo?.let { chart ->
                    val chartItems = buildList {
                        if (chart.hasMinimumData) {
                            add(PerformanceChartItem(
                                    chart,
                                    viewState.allChartsVisible,
                                    viewState.minimizedChartsCount,
                                    this@PerformanceActivityFragment::onCategorySelected,
                                    DurationChangedReference(this@PerformanceActivityFragment),
                                    { sendEvent(Cancel) },
                            ))
                            // Example: a single DurationMetric stat gives [summary header, chart,
                            // history button]; two stats give [stats chart header, chart].
                            if (chart.stats.size == 1 && chart.stats[0].type == Metric.DurationMetric) {
                                // KINRGY builds colour the summary header with their accent; all
                                // other brands use the default style.
                                if (AppConfig.isForBrand(Brand.KINRGY)) {
                                    add(0, SectionHeaderItem(getString(R.string.activity_summary_chart_title), colorRes = ColorIds.kinrgy_accent))
                                } else {
                                    add(0, SectionHeaderItem(getString(R.string.activity_summary_chart_title)))
                                }
                                add(ButtonItem(getString(R.string.activity_view_history), false, ViewHistoryReference(this@PerformanceActivityFragment)))
                            } else {
                                add(0, SectionHeaderItem(getString(R.string.activity_stats_chart_title)))
                            }
                        } else {
                            // Without enough chart data, one NoChartItem replaces both the header
                            // and the chart.
                            add(NoChartItem(true))
                        }
                    }
                    addAll(chartItems)
                }
                // The goals section needs a non-null goal list and showGoalsSection. The module is
                // built with ViewState.DATA and a visible title, and the item gets this fragment
                // as its callback.
                item.goals?.let { goals->
                    if (viewState.showGoalsSection) {
                        val milestones = item.milestones
                        val maxGoal = item.maxSettableGoal
                        val selected = goals.lastOrNull()
                        val viewData = HomeModule.GoalModule(
                                state = ViewState.DATA,
                                goals = goals, milestones = milestones, isTitleVisible = true, maxSettableGoal = maxGoal)
                        add(buildSectionHeader())


                        add(GoalItem(viewData, this@PerformanceActivityFragment))
                    }
                }
            }, true)
        }
    }

    /**
     * BFT is checked before KINRGY, so a build that matches both gets the BFT accent. Any other
     * brand gets the plain header, with no colour or height override.
     */
    private fun buildSectionHeader(): SectionHeaderItem {
        return when {
            AppConfig.isForBrand(Brand.BFT) -> SectionHeaderItem(getString(R.string.home_goal_set_goal_title), colorRes = ColorIds.bft_accent, dimenRes = DimenRes.section_header_height)
            AppConfig.isForBrand(Brand.KINRGY) -> SectionHeaderItem(getString(R.string.home_goal_set_goal_title), colorRes = ColorIds.kinrgy_accent, dimenRes = DimenRes.section_header_height)
            else -> SectionHeaderItem(getString(R.string.home_goal_set_goal_title))
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()
        model = CountViewModel(requireContext())
        // Sets the freshly created model and this fragment on the binding so the layout can read
        // state from the model and call back into the fragment.
        binding.model = model
        binding.listModel = this
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            disableChangeAnimations()
            adapter = this@PerformanceActivityFragment.adapter
        }
        // Attached before it is registered as a lifecycle observer, so it already has a context
        // when lifecycle callbacks reach it.
        shareController.attach(requireContext())
        attachLifecycleObserver(shareController)
    }

    /**
     * The picked value becomes the new target for the goal found by findSelectedGoalId; the picker
     * and the old value are not used.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        sendEvent(UpdateGoal(findSelectedGoalId(), target = newVal))
    }

    /**
     * Type 0 counts as a duration goal, and any other type uses the sessions strings. The dialog
     * receives this fragment as its callbacks, together with the current value and type.
     */
    override fun updateProgress(type: Int, value: Int) {
        val isDurationGoal = type == 0
        val message = if (isDurationGoal) {
            R.string.home_goal_picker_message
        } else {
            R.string.home_goal_picker_message_2
        }
        val messageTitle = if (isDurationGoal) {
                R.string.home_goal_picker_duration_title
            } else {
                R.string.home_goal_picker_sessions_title
            }
            NumberPickerDialogFragment.show(
            1,
            value,
            type,
            message,
            messageTitle,
            this,
            parentFragmentManager
        )
    }

    /**
     * Reset and retry both send Back.
     */
    override fun onReset() {
        sendEvent(Back)
    }

    override fun onRetryClick() {
        sendEvent(Back)
    }

    override fun onConfirmed() {
        navigate(DialogScreens.emailCheckScreen())
    }

    override fun onStart() {
        super.onStart()
        // Tracking is set while the fragment is started and cleared with null in onStop, so the
        // two calls must stay paired.
        airshipTracker.track("Activity")
    }

    override fun onStop() {
        super.onStop()
        airshipTracker.track(null)
    }

    /**
     * Navigate2 actions are matched by screen name; unknown names and all other action types fall
     * back to the base class.
     */
    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is Navigate2 -> when (action.screenName) {
                "performance_history" -> openPerformanceHistory()
                "account_detail" -> openAccountDetail()
                "new_activity_features" -> openNewActivityFeatures()
                "milestone_detail" -> {
                    // The action's data must be a Milestone, otherwise the cast throws
                    // ClassCastException. date is passed as 0L, and the brand parameter receives
                    // the achieved-milestone string.
                    val milestone = action.data as Milestone
                    navigate(DisplayScreens.viewMilestone(
                            milestoneType = milestone,
                            date = 0L,
                            brand = getString(R.string.home_milestone_achieved),
                            isAutoTriggered = false
                    ))
                }
                else -> super.onNavigationAction(action)
            }
            else -> super.onNavigationAction(action)
        }
    }


    /**
     * Takes the first GoalItem in the adapter and returns the goal id of its first goal. With no
     * goal item, no data or an empty goal list, it returns an empty string.
     */
    private fun findSelectedGoalId(): String {
        return (adapter.firstOrNull { it is GoalItem } as? GoalItem)?.data?.goals?.firstOrNull()?.goalId ?: ""
    }

}
