/*
 * Defines a parameterless analytics event named "account_tap memberships".
 */
package analytics.events

object AccountMemberships: AnalyticsEvent("account_tap memberships")
