/*
 * Parameterless singleton event recording a failed fendetra email verification.
 */
package analytics.events

object FendetraEmailVerificationFailure : AnalyticsEvent("fendetra_email verification failure")
