/*
 * Declares a singleton analytics event for the account connect tap, with no parameters.
 */
package analytics.events

object AccountConnectTap : AnalyticsEvent("account_tap connect")
