/*
 * Tap on next at the profile details sign step; singleton, null parameters.
 */
package analytics.events

object ReferProfileDetailsNextSignWaverTapEvent : AnalyticsEvent("refer_profile_details_next_sign_waver_tap")
