/*
 * Check-in tap whose properties are exactly bookParams.toAnalyticsProperties(), recomputed on each
 * read.
 */
package analytics.events

data class BookingCheckInTapEvent(val bookParams: BookParams) : AnalyticsEvent("booking_tap check in") {
    override val parameters
        get() = bookParams.toAnalyticsProperties()

    override fun toString(): String = "CheckInTap(bookParams=$bookParams)"
}
