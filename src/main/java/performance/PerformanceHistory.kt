/*
 * Wraps a list of stats entries with two flags; only isLocationInfoHidden can change after
 * construction.
 */
package performance

data class PerformanceHistory(
    val data: List<PerformanceStatsDto>,
    val attendanceHistory: Boolean = false,
    var isLocationInfoHidden: Boolean = false
)
