/*
 * Describes the notification-enable event, keyed by the notification type string.
 */
package analytics.events

data class EnableNotification(private val notificationType: String) : AnalyticsEvent("account_enable notification") {

    override val parameters: Map<String, Any?>
        get() = mapOf("notification type" to notificationType)
}
