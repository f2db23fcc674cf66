package analytics.events

/**
 * This is a parameterless counterpart to FendetraEmailVerificationFailure.
 */
object FendetraEmailVerificationSuccess : AnalyticsEvent("fendetra_email verification success")
