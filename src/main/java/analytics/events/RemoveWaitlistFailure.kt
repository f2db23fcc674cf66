package analytics.events

/**
 * Its parameters come entirely from bookParams, so it adds no keys of its own.
 */
data class RemoveWaitlistFailure(
    private val bookParams: BookParams
) : AnalyticsEvent(
    name = "remove waitlist_failure"
) {
    override fun getParameters(): Map<String, Any?> {
        return bookParams.toAnalyticsProperties()
    }
}
