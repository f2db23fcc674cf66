package app.xpass.model

/**
 * An event about a member's data: the key their user data is stored under and the subscription
 * whose data is cleared with it.
 */
class AnalyticsEvent(private val userDataKey: String, private val subscription: Subscription) {

    fun getUserDataKey(): String = userDataKey

    fun getSubscription(): Subscription = subscription

    class Subscription(private val id: String) {
        fun getId(): String = id
    }
}
