/*
 * Builds the analytics event for a failed waitlist join, taking its parameters from the booking
 * params' analytics properties.
 */
package analytics.events

data class WaitlistFailure(
        private val bookParams: BookParams
) : AnalyticsEvent("waitlist_failure") {

    override val parameters: Map<String, Any>
        get() = bookParams.toAnalyticsProperties()
}
