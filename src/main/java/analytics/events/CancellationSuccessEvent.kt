/*
 * Successful cancellation; properties come from bookParams.toAnalyticsProperties() on each read.
 */
package analytics.events

data class CancellationSuccessEvent(val bookParams: BookParams) : AnalyticsEvent("cancel_success") {
    override val parameters
        get() = bookParams.toAnalyticsProperties()

    override fun toString(): String = "CancellationSuccess(bookParams=$bookParams)"
}
