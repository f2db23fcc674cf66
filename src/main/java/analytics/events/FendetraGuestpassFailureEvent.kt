/*
 * Failed guest pass redemption; a singleton event whose parameters stay null.
 */
package analytics.events

object FendetraGuestpassFailureEvent : AnalyticsEvent("fendetra_redeem guestpass failure")
