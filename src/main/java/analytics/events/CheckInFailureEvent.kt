/*
 * Failed check-in; properties come from bookParams.toAnalyticsProperties() on each read.
 */
package analytics.events

data class CheckInFailureEvent(val bookParams: BookParams) : AnalyticsEvent("check in_failure") {
    override val parameters
        get() = bookParams.toAnalyticsProperties()

    override fun toString(): String = "CheckInFailure(bookParams=$bookParams)"
}
