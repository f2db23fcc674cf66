/*
 * Builds the analytics event for a successful authentication, shared by sign-in and registration
 * under one event name.
 */
package analytics.events

import app.dto.LocationParams

data class Success(
        private val location: LocationParams,
        private val email: String,
        private val isSignIn: Boolean,
        private val phone: String = ""
) : AnalyticsEvent("authentication_success") {

    /**
     * CTA is set from isSignIn, for example true gives "sign in" and false gives "register". The
     * phone is always sent, and it falls back to the constructor default when it is omitted.
     */
    override val parameters: Map<String, Any>
        get() = mapOf(
                "Location" to location,
                "email" to email,
                "CTA" to if (isSignIn) "sign in" else "register",
                "phone" to phone
        )
}
