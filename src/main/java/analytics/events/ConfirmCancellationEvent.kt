/*
 * Analytics event sent when a cancellation is confirmed, with parameters taken entirely from the
 * wrapped BookParams.
 */
package analytics.events

data class ConfirmCancellationEvent(
    val bookParams: BookParams
) : AnalyticsEvent(eventName = "book_confirm cancellation") {

    override val parameters get() = bookParams.toAnalyticsProperties()

    override fun toString(): String {
        return "ConfirmCancellation(bookParams=$bookParams)"
    }
}
