package analytics.events

import app.dto.LocationParams

/**
 * This shares its event name with SignWaiverFinishTapEvent; only the "phone" key tells the two
 * apart.
 */
data class SignWaiverReferredFinishTapEvent(
    private val location: LocationParams,
    private val phone: String,
) : AnalyticsEvent(
    name = "sign waiver_tap finish"
) {
    override fun getParameters(): Map<String, Any?> = mapOf(
        "Location" to location,
        "phone" to phone
    )
}
