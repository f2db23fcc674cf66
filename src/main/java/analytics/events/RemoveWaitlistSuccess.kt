/*
 * Builds the analytics event for a successful waitlist removal, taking its parameters from the
 * booking params' analytics properties.
 */
package analytics.events

data class RemoveWaitlistSuccess(private val bookParams: BookParams) : AnalyticsEvent("remove waitlist_success") {

    override val parameters: Map<String, Any>
        get() = bookParams.toAnalyticsProperties()
}
