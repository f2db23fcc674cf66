/*
 * Tap allowing contact access for invites; a singleton with null parameters.
 */
package analytics.events

object InviteContactAllowTapEvent : AnalyticsEvent("invite_contact_allow_tap")
