/*
 * Tap on view performance from home; a singleton with null parameters.
 */
package analytics.events

object HomeViewPerformanceTapEvent : AnalyticsEvent("home_tap view performance")
