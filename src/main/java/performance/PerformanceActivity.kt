/*
 * Holds stats and chart data, optional best stats and a summary map, plus a last-class-data flag.
 */
package performance

data class PerformanceActivity(
    val performanceStats: PerformanceStatsDto,
    val chartStats: StatChartDto,
    val bestChart: PerformanceStatsDto? = null,
    val summaryChart: Map<String, Int>? = null,
    val hasLastClassData: Boolean = true
)
