/*
 * Analytics event for tapping history on memberships, carrying only the location, which its
 * toString also prints.
 */
package analytics.events

import app.dto.LocationParams

data class HistoryTapEvent(
        val location: LocationParams
) : AnalyticsEvent(eventName = "memberships_tap history") {

    override val parameters get() = mapOf(
            "Location" to location
    )

    override fun toString(): String {
        return "HistoryTap(location=$location)"
    }
}
