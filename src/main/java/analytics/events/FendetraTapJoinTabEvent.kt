/*
 * Tap on the join tab; a singleton event whose parameters stay null.
 */
package analytics.events

object FendetraTapJoinTabEvent : AnalyticsEvent("fendetra_tap join tab")
