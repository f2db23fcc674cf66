/*
 * Analytics event for tapping confirm on booking confirmation, with parameters taken entirely from
 * the wrapped BookParams.
 */
package analytics.events

data class ConfirmBookingTapEvent(
    val bookParams: BookParams
) : AnalyticsEvent(eventName = "booking confirmation_tap confirm") {

    override val parameters get() = bookParams.toAnalyticsProperties()

    override fun toString(): String {
        return "ConfirmBooking(bookParams=$bookParams)"
    }
}
