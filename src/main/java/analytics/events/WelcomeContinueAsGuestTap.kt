/*
 * Declares a singleton analytics event for continuing as a guest from the welcome screen.
 */
package analytics.events

object WelcomeContinueAsGuestTap : AnalyticsEvent("welcome_continue as guest")
