package analytics.events

import app.dto.LocationParams

data class MapViewStudioDetails(
    private val location: LocationParams
) : AnalyticsEvent(
    name = "map_tap studio detail"
) {
    /**
     * The map value type is LocationParams, so no other parameter type fits this map.
     */
    override fun getParameters(): Map<String, LocationParams> = mapOf(
        "Location" to location
    )
}
