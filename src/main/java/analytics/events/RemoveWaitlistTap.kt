/*
 * Builds the analytics event for a remove-from-waitlist tap, taking its parameters from the
 * booking params' analytics properties.
 */
package analytics.events

data class RemoveWaitlistTap(private val bookParams: BookParams) : AnalyticsEvent("waitlist_remove from waitlist") {

    override val parameters: Map<String, Any>
        get() = bookParams.toAnalyticsProperties()
}
