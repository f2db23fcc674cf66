/*
 * Defines a parameterless analytics event named "welcome_xpass login".
 */
package analytics.events

object WelcomeLogin: AnalyticsEvent("welcome_xpass login")
