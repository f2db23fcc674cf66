package analytics.events

/**
 * Its parameters come entirely from bookParams, so it adds no keys of its own.
 */
data class ViewSessionTap(
    private val bookParams: BookParams
): AnalyticsEvent(
    name = "my schedule_tap view service"
) {
    override fun getParameters(): Map<String, Any?> {
        return bookParams.toAnalyticsProperties()
    }
}
