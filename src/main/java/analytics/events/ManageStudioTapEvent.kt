/*
 * Analytics event for tapping manage on studio detail, sending only the location; its toString
 * labels it ManageTap.
 */
package analytics.events

import app.dto.LocationParams

data class ManageStudioTapEvent(
        val location: LocationParams
) : AnalyticsEvent(eventName = "studio detail_tap manage") {

    override val parameters get() = mapOf(
            "Location" to location
    )

    override fun toString(): String {
        return "ManageTap(location=$location)"
    }
}
