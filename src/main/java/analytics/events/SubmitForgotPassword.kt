package analytics.events

import app.dto.LocationParams

data class SubmitForgotPassword(
    private val location: LocationParams
) : AnalyticsEvent(
    name = "forgot pw_tap submit"
) {
    /**
     * The only parameter is "Location", so the submitted address is never sent.
     */
    override fun getParameters(): Map<String, LocationParams> {
        return mapOf("Location" to location)
    }
}
