package analytics.events

import app.dto.LocationParams

data class SignInTap(
    private val location: LocationParams
) : AnalyticsEvent(
    name = "studio detail_tap sign in"
) {
    /**
     * The map value type is LocationParams, so adding a string parameter would need a wider type.
     */
    override fun getParameters(): Map<String, LocationParams> {
        return mapOf("Location" to location)
    }
}
