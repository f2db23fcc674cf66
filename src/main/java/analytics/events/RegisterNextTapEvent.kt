/*
 * Profile-creation next tap event carrying the location and the entered email as its two
 * parameters.
 */
package analytics.events

import app.dto.LocationParams

data class RegisterNextTapEvent(
    private val location: LocationParams,
    private val email: String
) : AnalyticsEvent(
    eventName = "create profile_tap next"
) {
    override val parameters: Map<String, Any?> get() = mapOf(
        "Location" to location,
        "email" to email
    )
}
