/*
 * Tap on opt in; a singleton event whose parameters stay null.
 */
package analytics.events

object FendetraOptInTapEvent : AnalyticsEvent("fendetra_tap opt in")
