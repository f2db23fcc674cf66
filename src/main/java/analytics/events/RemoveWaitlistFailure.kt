/*
 * Failure event for leaving a waitlist, reporting the booking's analytics properties as
 * parameters.
 */
package analytics.events

data class RemoveWaitlistFailure(
    private val bookParams: BookParams
) : AnalyticsEvent(
    eventName = "remove waitlist_failure"
) {
    override val parameters: Map<String, Any?> get() {
        return bookParams.toAnalyticsProperties()
    }
}
