/*
 * Analytics event for a failed password reset, sending only the location under the Location key as
 * its parameter map.
 */
package analytics.events

import app.dto.LocationParams

data class PasswordResetFailureEvent(
    val location: LocationParams
) : AnalyticsEvent(eventName = "forgot pw_failure") {

    override val parameters get() = mapOf(
        "Location" to location
    )

    override fun toString(): String {
        return "PasswordResetFailure(location=$location)"
    }
}
