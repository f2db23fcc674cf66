/*
 * Singleton event for the send-email-OTP tap, defining only its name.
 */
package analytics.events

object SendEmailOtpTap : AnalyticsEvent(
    eventName = "fendetra_tap send email otp"
)
