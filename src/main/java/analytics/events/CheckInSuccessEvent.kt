/*
 * Successful check-in; properties come from bookParams.toAnalyticsProperties() on each read.
 */
package analytics.events

data class CheckInSuccessEvent(val bookParams: BookParams) : AnalyticsEvent("check in_success") {
    override val parameters
        get() = bookParams.toAnalyticsProperties()

    override fun toString(): String = "CheckInSuccess(bookParams=$bookParams)"
}
