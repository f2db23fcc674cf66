package analytics.events

import app.dto.LocationParams

data class SignWaiverFinishTapEvent(
    private val location: LocationParams,
    private val email: String
) : AnalyticsEvent(
    name = "sign waiver_tap finish"
) {
    /**
     * Parameters are sent under the keys "Location" and "email"; the email is passed through raw.
     */
    override fun getParameters(): Map<String, Any?> = mapOf(
        "Location" to location,
        "email" to email
    )
}
