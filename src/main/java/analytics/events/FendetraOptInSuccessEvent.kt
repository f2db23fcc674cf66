package analytics.events

/**
 * Pairs with FendetraOptInFailureEvent; neither carries properties.
 */
object FendetraOptInSuccessEvent : AnalyticsEvent("fendetra_opt in success")
