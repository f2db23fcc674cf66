package analytics.events

/**
 * Declares a singleton analytics event for a profile update submit, with no parameters.
 */
object ProfileUpdateSubmitTap : AnalyticsEvent("profile update_submit")
