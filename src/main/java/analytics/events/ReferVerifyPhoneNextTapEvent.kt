/*
 * Singleton event with no fields, so every send reports only its name.
 */
package analytics.events

object ReferVerifyPhoneNextTapEvent:
        AnalyticsEvent(eventName = "refer_verify_phone_next_step_tap")
