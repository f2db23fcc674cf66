/*
 * Loads a user's performance stats, profile, goals and milestones, and keeps a chart state that
 * can be filtered by month and by goal category. loadActivities zips three sources, stores every
 * activity by metric in allActivities, and then applyLoadedActivities builds the state. Month
 * changes narrow allActivities into filteredActivities, and category choices narrow
 * filteredActivities again. So the two maps must be refreshed in that order before any chart stats
 * are rebuilt. Incoming UI events and communication bus results reach the same methods, which all
 * write through setState.
 */
package app.viewmodel

import android.annotation.SuppressLint
import analytics.events.ActivityHistoryTapEvent
import analytics.events.AnalyticsTracker
import analytics.events.SetGoalEvent
import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking3.ProfileRepository
import app.booking7.Metric
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.dto.GoalParams
import app.extensions3.RxZipHelper
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.home.MilestoneProvider
import app.home.StatsProvider
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import app.mapping.UserProfileEntity
import app.mapping.toUserGoal
import app.performance.PerformanceActivityData
import app.performance.PerformanceEvent
import app.performance.PerformanceEventViewModel
import app.performance.DashboardState as PerformanceState
import com.cyvator.api.entities.Goal
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.cache.UserGoal
import com.cyvator.core.home.entities.Milestone
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.collections.immutable.toImmutableMap
import org.joda.time.DateTime
import performance.PerformanceActivity
import performance.StatCategory
import performance.StatChartDataSet
import performance.StatChartDto
import performance.StatDto
import performance.collectCategories
import studios.getDefaultCount
import studios.hasGoalsSection
import studios.hasTreads
import studios.hidesLastSummaryValue
import studios.getSlotLength
import studios.getTrialDays

/**
 * Screen model whose constructor picks one of two starts: a guest-mode state when a stored studio
 * exists, or a full load. In both cases it listens to the communication bus and identifies the
 * screen for analytics.
 */
class PerformanceActivityViewModel(
    schedulersProvider: SchedulersProvider,
    private val userService: ProfileRepository,
    private val authService: AuthService,
    private val brandService: ClassCatalogRepository,
    private val statsProvider: StatsProvider,
    private val errorHandler: ErrorMessageProvider,
    private val milestoneProvider: MilestoneProvider,
    private val communicationBus: CommunicationBus,
    private val eventTracker: AnalyticsTracker
) : PerformanceEventViewModel(schedulersProvider) {

    /**
     * Every activity from the last successful load, keyed by metric. Only loadActivities replaces
     * it, and it is never filtered.
     */
    private var allActivities: Map<Metric, List<StatDto>> = emptyMap()
    /**
     * Subset of allActivities for the month shown on the chart, with every metric key kept. Goal
     * filtering always starts from this map, so it must be updated before any category filter
     * runs.
     */
    private var filteredActivities: Map<Metric, List<StatDto>> = emptyMap()

    init {
        // With a stored studio the state goes straight to guest mode, with loading and errors
        // cleared, and no activity request is made.
        if (authService.hasStoredStudio()) {
            setState { old: PerformanceState ->
                old.copy(
                    isLoading = false,
                    isGuestMode = true,
                    errorMessage = null,
                    showGoalsSection = brandService.brand.hasGoalsSection()
                )
            }
        } else {
            loadActivities()
        }
        subscribeToCommunicationBus()
        eventTracker.identify("Activity Screen")
    }

    @SuppressLint("CheckResult")
    private fun subscribeToCommunicationBus() {
        // A Loading event triggers a full reload. ProfileUpdated only flips the leaderboard flag,
        // so a state with no data stays without data. An error ends this subscription, so no later
        // bus events are handled.
        val subscription: Disposable = communicationBus.getResults()
            .observeOnObservable(schedulers)
            .subscribe({ event: UiEvent ->
                if (event is UiEvent.Loading) {
                    loadActivities()
                } else if (event is UiEvent.ProfileUpdated) {
                    // Reflect the profile's metrics visibility in the leaderboard state
                    setState { old: PerformanceState ->
                        old.copy(
                            data = old.data?.copy(
                                performance = old.data.performance.copy(
                                    hasSubscribedToLeaderBoard = !event.profile.hideMetrics
                                )
                            )
                        )
                    }
                }
            }, { throwable -> ResultUpdateErrorHandler.logResultError(throwable) })
        addDisposable(subscription)
    }

    /**
     * Sends the new target and, on success, replaces the whole goals list with the single returned
     * goal. If no data has loaded yet, only the loading flag is cleared.
     */
    private fun updateGoal(goalId: String?, target: Int) {
        val subscription: Disposable = userService.updateGoal(goalId, target)
            .observeOnSingle(schedulers)
            .doOnSubscribe { setState { old -> old.copy(isLoading = true) } }
            .subscribe({ goal: Goal ->
                setState { old ->
                    var performanceActivityData: PerformanceActivityData? =
                        old.data
                    if (performanceActivityData != null) {
                        performanceActivityData = performanceActivityData.copy(
                            goals = listOf(
                                goal.toUserGoal()
                            )
                        )
                    }
                    old.copy(
                        isLoading = false,
                        data = performanceActivityData
                    )
                }
            }, { throwable ->
                logErrorWithCause(
                    "PerformanceActivityViewModel", throwable,
                    "Error updating goal"
                )
                // Loading must be cleared here as well, or the spinner would stay up after a
                // failed update.
                setState { old -> old.copy(isLoading = false) }
                emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(throwable)))
            })
        addDisposable(subscription)
    }

    /**
     * Applies a category to the current month's activities and remembers it as selectedCategory.
     * changeDate reads that value when the month moves. If chartInfo is null the chart is left
     * null.
     */
    private fun applyActivityFilter(category: StatCategory) {
        val filteredUpdatedActivities: Map<Metric, List<StatDto>> =
            filterActivitiesByGoal(category)

        setState { old: PerformanceState ->
            val oldData = old.data
            val newData = oldData?.copy(
                chartInfo = oldData.chartInfo?.copy(
                    stats = filteredUpdatedActivities.toActivityGroups(),
                    selectedCategory = category
                )
            )

            old.copy(data = newData)
        }
    }

    /**
     * filteredActivities is reassigned first because filterActivitiesByGoal reads it inside the
     * state update. Swapping the order would filter the previous month.
     */
    private fun changeDate(newDate: DateTime) {
        filteredActivities = filterActivitiesByDate(newDate)
        setState { old: PerformanceState ->
            val oldData = old.data
            val newData = oldData?.copy(
                chartInfo = if (oldData.chartInfo != null) {
                    // The remembered category is reapplied to the new month, so a chart that
                    // exists must already have a selectedCategory.
                    oldData.chartInfo.copy(
                        stats = filterActivitiesByGoal(oldData.chartInfo.selectedCategory!!).toActivityGroups(),
                        date = newDate
                    )
                } else {
                    null
                }
            )

            old.copy(data = newData)
        }
    }

    /**
     * The triple holds the activity summary, then the profile, then goals paired with milestones,
     * in the same order as the zip in loadActivities.
     */
    private fun applyLoadedActivities(
        loaded: Triple<PerformanceActivity, UserProfileEntity, Pair<List<UserGoal>, List<Milestone>>>
    ) {
        val performanceActivity: PerformanceActivity = loaded.first
        val profile: UserProfileEntity = loaded.second
        val goalsAndMilestones: Pair<List<UserGoal>, List<Milestone>> = loaded.third

        val performanceStats = performanceActivity.performanceStats
        val chartStats: StatChartDto = performanceActivity.chartStats

        // The threshold check uses the unfiltered chart stats, so it does not depend on the month
        // or category shown.
        val hasMinimumData = hasEnoughActivity(chartStats)
        val statChartDto = if (hasAnyActivity(chartStats)) {
            // This category id is the one filterActivitiesByGoal treats as no filter.
            val allGoals = StatCategory("id_all", null)

            // Keep only the activities of the chart's last month
            filteredActivities = filterActivitiesByDate(
                chartStats.endPeriod!!.withDayOfMonth(1)
            )

            chartStats.copy(
                stats = filterActivitiesByGoal(allGoals).toActivityGroups(),
                categories = performanceActivity.chartStats.collectCategories(),
                selectedCategory = allGoals,
                hasMinimumData = hasMinimumData
            )
        } else {
            // With no activity at all, no month or category filtering is set up and
            // selectedCategory is not set here.
            chartStats.copy(hasMinimumData = hasMinimumData)
        }

        val name = authService.getSessionOrDefault().userName

        // The brand's treads flag is what fills isLocationInfoHidden below.
        val showTreads = brandService.brand.hasTreads()

        val summaryChart = extractGoalValues(performanceActivity)
        setState { it: PerformanceState ->
            it.copy(
                isLoading = false,
                data = PerformanceActivityData(
                    performanceStats.copy(
                        hasSubscribedToLeaderBoard = !profile.hideMetrics
                    ),
                    goalsAndMilestones.first,
                    brandService.brand.getSlotLength(),
                    goalsAndMilestones.second,
                    statChartDto,
                    primaryStat = performanceStats.primaryStat,
                    bestStats = performanceActivity.bestChart,
                    summaryChart = summaryChart,
                    hasLastClassData = performanceActivity.hasLastClassData,
                    isLocationInfoHidden = showTreads
                ),
                errorMessage = null,
                isStatsHintShown = brandService.isStatsHintEnabled,
                userName = name,
                minimizedChartsCount = brandService.brand.getTrialDays(),
                showGoalsSection = true
            )
        }
    }

    private fun loadActivities() {
        // Summaries, the first profile emission and the goals and milestones are combined, and the
        // result arrives only when all three succeed. One failure goes to the error branch.
        // firstOrError turns the profile stream into a single value.
        val disposable: Disposable = RxZipHelper
            .zip3(
                statsProvider.summaries,
                userService.loadUserProfile(refresh = false).firstOrError(),
                buildActivitySource(),
                schedulers.ioScheduler
            )
            .doOnSubscribe { setState { old -> old.copy(isLoading = true, errorMessage = null) } }
            .doOnSuccess { showNewFeaturesIfNeeded() }
            .observeOnSingle(schedulers)
            .subscribe({ loaded ->
                val results: StatChartDto = loaded.first.chartStats
                // An insertion-ordered map keeps the metrics in server order for the chart groups.
                // If two groups share a type, the later one replaces the earlier.
                val groupedResults: MutableMap<Metric, List<StatDto>> = LinkedHashMap()

                for (i in results.stats.indices) {
                    groupedResults[results.stats[i].type] = results.stats[i].stats
                }

                // Store all activities grouped by metric
                allActivities = groupedResults

                // allActivities must be set before this call, because applyLoadedActivities
                // filters it by month.
                applyLoadedActivities(loaded)
            }, { e ->
                logErrorWithCause(
                    "PerformanceActivityViewModel", e,
                    "Error fetching user activity"
                )

                // The error message is set and loading cleared, but any earlier data stays in the
                // state.
                val errorMessage = errorHandler.getErrorMessage(e)
                setState { it: PerformanceState ->
                    it.copy(
                        isLoading = false,
                        errorMessage = errorMessage
                    )
                }
            })
        addDisposable(disposable)
    }

    /**
     * For a specific category, every metric key is kept even when its list ends up empty, so the
     * chart keeps the same set of series.
     */
    private fun filterActivitiesByGoal(category: StatCategory): Map<Metric, List<StatDto>> {
        if (category.id == "id_all") return filteredActivities

        return filteredActivities.map { item ->
            val goalName = category.id
            // Activities with no category never match a specific category and appear only under
            // the all-categories id.
            val filtered = item.value.filter { it.category?.id == goalName }
            item.key to filtered
        }.toMap()
    }

    /**
     * Both sides are moved to the first day of their month at start of day, so only year and month
     * decide. An activity on the 17th matches a target on the 1st or the 30th of the same month.
     */
    private fun filterActivitiesByDate(date: DateTime): Map<Metric, List<StatDto>> {
        val dateRangeActivities = allActivities.map { item ->
            val activities = item.value.filter { activity ->
                activity.date.withDayOfMonth(1).withTimeAtStartOfDay() == date.withDayOfMonth(1).withTimeAtStartOfDay()
            }
            item.key to activities
        }.toMap()
        return dateRangeActivities
    }

    /**
     * Goals and milestones are fetched in parallel on the IO scheduler and paired as goals first,
     * milestones second.
     */
    private fun buildActivitySource(): Single<Pair<List<UserGoal>, List<Milestone>>> {
        return RxZipHelper.zip2(
            userService.userGoals,
            milestoneProvider.milestones,
            schedulers.ioScheduler
        )
    }

    /**
     * Copies the summary map so the brand rule can drop an entry without touching the source
     * object. Null in gives null out.
     */
    private fun extractGoalValues(
        performanceActivity: PerformanceActivity
    ): Map<String, Int>? {
        val summaryChart = performanceActivity.summaryChart?.toMutableMap()

        if (brandService.brand.hidesLastSummaryValue() && summaryChart != null) {
            // The last key in the map's iteration order is removed. The copy keeps the source's
            // order, so this is the entry the source lists last.
            val activeUsers = summaryChart.remove(key = summaryChart.keys.last())
        }

        return summaryChart?.toImmutableMap()
    }

    /**
     * Builds one chart data set per metric in the map's iteration order. The duration metric keeps
     * every entry, while other metrics keep one entry per date.
     */
    private fun Map<Metric, List<StatDto>>.toActivityGroups(): MutableList<StatChartDataSet> {
        val activityGroups: MutableList<StatChartDataSet> = ArrayList(this.size)
        val iterator: Iterator<Map.Entry<Metric, List<StatDto>>> = this.entries.iterator()

        while (iterator.hasNext()) {
            val entry: Map.Entry<Metric, List<StatDto>> = iterator.next()
            var newEntries: StatChartDataSet? = null
            if (entry.key == Metric.DurationMetric) {
                newEntries = StatChartDataSet(entry.value, entry.key)
            } else {
                // Keep the highest scaled value per date
                val groupList: List<StatDto> = entry.value
                    .groupBy { it.date }
                    .mapNotNull { it.value.maxByOrNull { dto -> dto.scaledValue } }

                newEntries = StatChartDataSet(groupList, entry.key)
            }

            activityGroups.add(newEntries)
        }
        return activityGroups
    }

    private fun hasEnoughActivity(statChartDto: StatChartDto): Boolean {
        // Only the first stat group is counted; with no group there is not enough activity. Its
        // values are summed and compared with the brand's defaultCount threshold. For example,
        // values 2, 1 and 3 give 6, which passes when defaultCount is 5.
        val statCount = statChartDto.stats.firstOrNull()?.stats?.sumBy { it.value } ?: return false
        return statCount >= brandService.brand.getDefaultCount()
    }

    /**
     * Counts entries across all groups, not values. Groups of sizes 0 and 2 give 2, so the result
     * is true.
     */
    private fun hasAnyActivity(statChartDto: StatChartDto): Boolean {
        return statChartDto.stats.sumBy { it.stats.size } > 0
    }

    private fun showNewFeaturesIfNeeded() {
        // When the survey should show, the opt-out flag is written as false before navigating to
        // the new features screen.
        if (userService.shouldShowSurvey()) {
            userService.setSurveyOptOut(false)
            emitAction(
                NavigationAction.Navigate2(
                    "new_activity_features",
                )
            )
        }
    }

    /**
     * Dispatches screen events. Each branch either changes the state, starts a request, or emits a
     * navigation action.
     */
    override fun handleEvent(event: PerformanceEvent) {
        if (event is PerformanceEvent.Back) {
            loadActivities()
        } else if (event is PerformanceEvent.CategorySelected) {
            applyActivityFilter(event.category)
        } else if (event is PerformanceEvent.UpdateGoal) {
            eventTracker.logEvent(SetGoalEvent(GoalParams(event.goalId, event.target)))
            updateGoal(event.goalId, event.target)
        } else if (event is PerformanceEvent.DurationChange) {
            // Requires loaded data, a chart and a chart date. The date is moved exactly one
            // calendar month back or forward, and changeDate refilters to that month.
            val newDate = if (event.movePrevious) {
                state.data!!.chartInfo!!.date!!.minusMonths(1)
            } else {
                state.data!!.chartInfo!!.date!!.plusMonths(1)
            }
            changeDate(newDate)
        } else if (event is PerformanceEvent.MilestoneView) {
            // Incomplete milestones are ignored, and no navigation happens for them.
            if (event.milestone.isComplete) {
                emitAction(NavigationAction.Navigate2("milestone_detail", event.milestone))
            }
        } else if (event is PerformanceEvent.Save) {
            // Save and Reload set and clear the same bitmap generation flag.
            setState { it.copy(isBitmapGenerationInProgress = true) }
        } else if (event is PerformanceEvent.Reload) {
            setState { it.copy(isBitmapGenerationInProgress = false) }
        } else if (event is PerformanceEvent.Cancel) {
            // The new value is taken from the state property rather than from the lambda's
            // argument.
            setState { it.copy(allChartsVisible = !state.allChartsVisible) }
        } else if (event is PerformanceEvent.Refresh) {
            emitAction(NavigationAction.Navigate2("account_detail"))
        } else {
            // Every event type not matched above is treated as a history tap: it is logged and
            // then opens the history screen.
            eventTracker.logEvent(ActivityHistoryTapEvent)
            emitAction(NavigationAction.Navigate2("performance_history"))
        }
    }

    /**
     * Gives bus errors their own log message, separate from load and goal update failures.
     */
    private object ResultUpdateErrorHandler {
        fun logResultError(t: Throwable) {
            logErrorWithCause(
                "PerformanceActivityViewModel", t,
                "Error receiving result updates"
            )
        }
    }

    companion object
}

/**
 * Reads the brand through getBrand on every access, so each use gets whatever the repository
 * returns at that moment.
 */
private val ClassCatalogRepository.brand get() = getBrand()
