/*
 * Declares a singleton analytics event for the view-rewards tap, with no parameters.
 */
package analytics.events

object FendeTraViewRewardsTap : AnalyticsEvent("fendetra_tap view my rewards")
