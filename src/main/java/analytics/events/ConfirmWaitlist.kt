/*
 * Waitlist confirmation event that reports bookParams' analytics properties, recomputed each time
 * parameters is read.
 */
package analytics.events

data class ConfirmWaitlist(
    private val bookParams: BookParams,
) : AnalyticsEvent(
    eventName = "waitlist_tap confirm"
) {
    override val parameters: Map<String, Any?> get() {
        return bookParams.toAnalyticsProperties()
    }
}
