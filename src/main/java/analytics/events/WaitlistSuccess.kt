/*
 * Builds the analytics event for a successful waitlist join, taking its parameters from the
 * booking params' analytics properties.
 */
package analytics.events

data class WaitlistSuccess(private val bookParams: BookParams) : AnalyticsEvent("waitlist_success") {

    override val parameters: Map<String, Any>
        get() = bookParams.toAnalyticsProperties()
}
