/*
 * Singleton event for the resend-OTP tap, defining only its name.
 */
package analytics.events

object ResendOtpTap : AnalyticsEvent(
    eventName = "fendetra_tap resend OTP code"
)
