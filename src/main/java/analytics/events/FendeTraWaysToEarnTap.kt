/*
 * Declares a singleton analytics event for the ways-to-earn tap, with no parameters.
 */
package analytics.events

object FendeTraWaysToEarnTap : AnalyticsEvent("fendetra_tap view ways to earn")
