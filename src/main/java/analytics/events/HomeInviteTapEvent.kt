/*
 * Tap on invite from home; a singleton with null parameters.
 */
package analytics.events

object HomeInviteTapEvent : AnalyticsEvent("home_invite_tap")
