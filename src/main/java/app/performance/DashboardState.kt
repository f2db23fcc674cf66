/*
 * Immutable dashboard screen state that starts out loading with no data. Alongside the data it
 * tracks guest mode, error text, the stats hint, bitmap generation, chart visibility with three
 * minimized charts by default, and whether the goals section is shown.
 */
package app.performance

data class DashboardState(
    val isLoading: Boolean = true,

    val data: PerformanceActivityData? = null,
    val isGuestMode: Boolean = false,
    val errorMessage: String? = null,

    val isStatsHintShown: Boolean = false,

    val userName: String? = null,

    val isBitmapGenerationInProgress: Boolean = false,
    val allChartsVisible: Boolean = false,

    val minimizedChartsCount: Int = 3,

    val showGoalsSection: Boolean = true
) {
    /**
     * Prints under the ViewState label rather than the class name and lists all ten properties in
     * declaration order.
     */
    override fun toString(): String =
        "ViewState(isLoading=$isLoading, data=$data, isGuestMode=$isGuestMode, errorMessage=$errorMessage" +
            ", isStatsHintShown=$isStatsHintShown, userName=$userName, isBitmapGenerationInProgress=$isBitmapGenerationInProgress" +
            ", allChartsVisible=$allChartsVisible, minimizedChartsCount=$minimizedChartsCount, showGoalsSection=$showGoalsSection)"
}
