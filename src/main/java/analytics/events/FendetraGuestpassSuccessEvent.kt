package analytics.events

/**
 * Pairs with FendetraGuestpassFailureEvent; neither carries properties.
 */
object FendetraGuestpassSuccessEvent : AnalyticsEvent("fendetra_redeem guestpass success")
