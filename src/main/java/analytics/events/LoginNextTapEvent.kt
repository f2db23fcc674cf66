/*
 * Analytics event for tapping sign in at login, sending the location and the entered email as
 * parameters.
 */
package analytics.events

import app.dto.LocationParams

data class LoginNextTapEvent(
        val location: LocationParams,
        val email: String
) : AnalyticsEvent(eventName = "log in_tap sign in") {

    override val parameters get() = mapOf(
            "Location" to location,
            "email" to email
    )
}
