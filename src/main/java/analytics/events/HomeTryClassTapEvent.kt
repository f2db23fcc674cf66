/*
 * Tap on try class from home; a singleton with null parameters.
 */
package analytics.events

object HomeTryClassTapEvent : AnalyticsEvent("home_try_class_tap")
