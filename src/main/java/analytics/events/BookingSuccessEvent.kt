/*
 * Successful booking whose properties are exactly bookParams.toAnalyticsProperties(), recomputed
 * on each read.
 */
package analytics.events

data class BookingSuccessEvent(val bookParams: BookParams) : AnalyticsEvent("booking_success") {
    override val parameters
        get() = bookParams.toAnalyticsProperties()

    override fun toString(): String = "BookingSuccess(bookParams=$bookParams)"
}
