/*
 * Map studio-detail tap event whose parameters hold the location under "Location", built fresh on
 * each read.
 */
package analytics.events

import app.dto.LocationParams

data class MapViewStudioDetails(
    private val location: LocationParams
) : AnalyticsEvent(
    eventName = "map_tap studio detail"
) {
    override val parameters: Map<String, LocationParams> get() = mapOf(
        "Location" to location
    )
}
