/*
 * Analytics event for tapping view plans on memberships, sending only the location under the
 * Location key.
 */
package analytics.events

import app.dto.LocationParams

data class PlansTapEvent(
        val location: LocationParams
) : AnalyticsEvent(eventName = "memberships_tap view plans") {

    override val parameters get() = mapOf(
            "Location" to location
    )

    override fun toString(): String {
        return "PlansTap(location=$location)"
    }
}
