/*
 * Parameterless singleton event for a refer-a-friend tap in the menu.
 */
package analytics.events

object MenuReferAFriendTap : AnalyticsEvent("menu_refer_a_friend_tap")
