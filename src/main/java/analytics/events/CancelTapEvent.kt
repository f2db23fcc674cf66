/*
 * Tap to cancel a class; properties come from bookParams.toAnalyticsProperties() on each read.
 */
package analytics.events

data class CancelTapEvent(val bookParams: BookParams) : AnalyticsEvent("booking_cancel class") {
    override val parameters
        get() = bookParams.toAnalyticsProperties()

    override fun toString(): String = "CancelTap(bookParams=$bookParams)"
}
