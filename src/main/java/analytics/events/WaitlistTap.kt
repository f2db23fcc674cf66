/*
 * Describes the add-to-waitlist event built from BookParams.
 */
package analytics.events

data class WaitlistTap(private val bookParams: BookParams) : AnalyticsEvent("waitlist_add to waitlist") {

    /**
     * The parameters come entirely from BookParams.toAnalyticsProperties.
     */
    override val parameters: Map<String, Any?>
        get() = bookParams.toAnalyticsProperties()

}
