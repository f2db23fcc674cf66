/*
 * Tap on details; a singleton event whose parameters stay null.
 */
package analytics.events

object FendetraTapDetailsEvent : AnalyticsEvent("fendetra_tap details")
