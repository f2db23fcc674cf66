/*
 * Tap on the next step after try class; singleton, null parameters.
 */
package analytics.events

object ReferTryClassNextStepTapEvent : AnalyticsEvent("refer_try_class_next_step_tap")
