/*
 * Tap on the next step in the referral flow; singleton, null parameters.
 */
package analytics.events

object ReferNextStepTapEvent : AnalyticsEvent("refer_next_step_tap")
