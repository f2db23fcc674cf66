/*
 * Tap on find studio from home; a singleton with null parameters.
 */
package analytics.events

object HomeFindStudioTapEvent : AnalyticsEvent("home_tap find studio")
