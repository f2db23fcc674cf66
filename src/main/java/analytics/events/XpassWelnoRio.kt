/*
 * Defines a parameterless analytics event named "xpass_choose_studio".
 */
package analytics.events

object XpassWelnoRio: AnalyticsEvent("xpass_choose_studio")
