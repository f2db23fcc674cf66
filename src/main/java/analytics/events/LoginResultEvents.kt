package analytics.events

import app.dto.LocationParams

/**
 * The outcome of a sign-in attempt at a studio; the flag tells a password sign-in apart.
 */
data class LoginSucceededEvent(
    private val location: LocationParams,
    private val email: String,
    private val withPassword: Boolean
) : AnalyticsEvent(eventName = "log in_success") {
    override val parameters: Map<String, Any?> get() = mapOf("Location" to location, "email" to email, "password" to withPassword)
}

data class LoginFailedEvent(
    private val location: LocationParams,
    private val email: String,
    private val withPassword: Boolean
) : AnalyticsEvent(eventName = "log in_failure") {
    override val parameters: Map<String, Any?> get() = mapOf("Location" to location, "email" to email, "password" to withPassword)
}
