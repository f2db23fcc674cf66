package app.auth

/** Where a sign-in step sends or takes its check: an email address or a code. */
enum class VerificationChannel {
    EMAIL,
    CODE
}
