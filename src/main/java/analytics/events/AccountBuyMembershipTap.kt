/*
 * Declares a singleton analytics event that carries only its name string and no parameters.
 */
package analytics.events

object AccountBuyMembershipTap : AnalyticsEvent("account_tap buy membership")
