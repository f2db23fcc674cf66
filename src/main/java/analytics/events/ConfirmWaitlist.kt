package analytics.events

/**
 * Its parameters come entirely from bookParams, so it adds no keys of its own.
 */
data class ConfirmWaitlist(
    private val bookParams: BookParams,
) : AnalyticsEvent(
    name = "waitlist_tap confirm"
) {
    override fun getParameters(): Map<String, Any?> {
        return bookParams.toAnalyticsProperties()
    }
}
