/*
 * Parameterless analytics event, a singleton object that only sets its event name.
 */
package analytics.events

object RedeemOnXpassTapEvent: AnalyticsEvent(eventName = "fendetra_tap redeem on xpass")
