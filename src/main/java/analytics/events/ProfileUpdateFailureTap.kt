package analytics.events

/**
 * Declares a singleton analytics event for a failed profile update, with no parameters.
 */
object ProfileUpdateFailureTap : AnalyticsEvent("profile update_failure")
