/*
 * Singleton analytics event that sets only its name and overrides no parameters.
 */
package analytics.events

object BookMyScheduleTap : AnalyticsEvent(
    eventName = "my schedule_tap book"
)
