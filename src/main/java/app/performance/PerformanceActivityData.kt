package app.performance

import com.cyvator.core.cache.UserGoal
import com.cyvator.core.home.entities.Milestone
import performance.PerformanceStatsDto
import performance.StatChartDto

/**
 * [PerformanceActivityData] Holds performance of the user data.
 *
 * @param performance Holds performance data for specific-filters.
 * @param goals Holds goals (e.g. calories) that the user can aim for.
 * @property maxSettableGoal Value that indicate the maximum goals can be set by the user.
 * @param milestones Holds past and on going milestones.
 * @param chartInfo Holds summary chart info.
 * @param primaryStat Primary number of category used in milestones and chart.
 * @param bestStats Best numbers for same category.
 * @param summaryChart Chart to provide overview of selected stats.
 * @param hasLastClassData Indicate if user has last class data.
 */
data class PerformanceActivityData(
    val performance: PerformanceStatsDto,
    val goals: List<UserGoal>?,
    val maxSettableGoal: Int,
    val milestones: List<Milestone>?,
    val chartInfo: StatChartDto?,
    val primaryStat: Int,
    val bestStats: PerformanceStatsDto?,
    val summaryChart: Map<String, Int>?,
    val hasLastClassData: Boolean,
    val isLocationInfoHidden: Boolean
)
