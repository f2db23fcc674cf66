/*
 * Singleton event for the view-my-activity tap, defining only its name.
 */
package analytics.events

object ViewMyActivityTap : AnalyticsEvent(
    eventName = "fendetra_tap view my activity"
)
