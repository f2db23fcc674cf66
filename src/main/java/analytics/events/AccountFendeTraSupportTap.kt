/*
 * Declares a singleton analytics event that passes only its name string and sets no parameters.
 */
package analytics.events

object AccountFendeTraSupportTap : AnalyticsEvent("account_tap class points support")
