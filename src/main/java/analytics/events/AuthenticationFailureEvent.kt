/*
 * Records a failed sign-in or registration with location, email, phone and the attempted action,
 * and gives toString a short Failure label.
 */
package analytics.events

import app.dto.LocationParams

data class AuthenticationFailureEvent(
    val location: LocationParams,
    val email: String,
    val isSignIn: Boolean,
    val phone: String = ""
) : AnalyticsEvent("authentication_failure") {
    /**
     * The CTA value comes from isSignIn: true gives "sign in" and false gives "register". Phone is
     * included even when left at its default.
     */
    override val parameters
        get() = mapOf(
            "Location" to location,
            "email" to email,
            "CTA" to if (isSignIn) "sign in" else "register",
            "phone" to phone
        )

    override fun toString(): String = "Failure(location=$location, email=$email, isSignIn=$isSignIn, phone=$phone)"
}
