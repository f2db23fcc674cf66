package analytics.events

/**
 * Declares a singleton analytics event for a successful profile update, with no parameters.
 */
object ProfileUpdateSuccessTap : AnalyticsEvent("profile update_success")
