/*
 * Tap on invite in the contacts list; a singleton with null parameters.
 */
package analytics.events

object InviteContactsInviteTapEvent : AnalyticsEvent("invite_contacts_invite_tap")
