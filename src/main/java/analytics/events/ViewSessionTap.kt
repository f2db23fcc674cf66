/*
 * View-service tap event from my schedule, reporting bookParams' analytics properties on each
 * read.
 */
package analytics.events

data class ViewSessionTap(
    private val bookParams: BookParams
): AnalyticsEvent(
    eventName = "my schedule_tap view service"
) {
    override val parameters: Map<String, Any?> get() {
        return bookParams.toAnalyticsProperties()
    }
}
