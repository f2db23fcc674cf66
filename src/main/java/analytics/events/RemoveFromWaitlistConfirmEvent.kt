/*
 * Analytics event for confirming removal from a waitlist, with parameters taken entirely from the
 * wrapped BookParams.
 */
package analytics.events

data class RemoveFromWaitlistConfirmEvent(
        val bookParams: BookParams
) : AnalyticsEvent(eventName =  "waitlist_confirm remove from waitlist") {

    override val parameters get() = bookParams.toAnalyticsProperties()

    override fun toString(): String {
        return "ConfirmRemoveWailist(bookParams=$bookParams)"
    }
}
