/*
 * Failed opt-in; a singleton event whose parameters stay null.
 */
package analytics.events

object FendetraOptInFailureEvent : AnalyticsEvent("fendetra_opt in failure")
