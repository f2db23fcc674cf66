/*
 * Tap on activity history; a singleton event whose parameters stay null.
 */
package analytics.events

object ActivityHistoryTapEvent : AnalyticsEvent("activity_tap history")
