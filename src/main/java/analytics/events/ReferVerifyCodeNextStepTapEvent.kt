/*
 * Tap on the next step after code verification; singleton, null parameters.
 */
package analytics.events

object ReferVerifyCodeNextStepTapEvent : AnalyticsEvent("refer_verify_code_next_step_tap")
