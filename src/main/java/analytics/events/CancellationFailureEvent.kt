/*
 * Failed cancellation; properties come from bookParams.toAnalyticsProperties() on each read.
 */
package analytics.events

data class CancellationFailureEvent(val bookParams: BookParams) : AnalyticsEvent("cancel_failure") {
    override val parameters
        get() = bookParams.toAnalyticsProperties()

    override fun toString(): String = "CancellationFailure(bookParams=$bookParams)"
}
