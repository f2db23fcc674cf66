/*
 * Waiver finish tap event for referrals; it reuses the non-referred event name, so only the
 * "phone" key tells the two apart.
 */
package analytics.events

import app.dto.LocationParams

data class SignWaiverReferredFinishTapEvent(
    private val location: LocationParams,
    private val phone: String,
) : AnalyticsEvent(
    eventName = "sign waiver_tap finish"
) {
    override val parameters: Map<String, Any?> get() = mapOf(
        "Location" to location,
        "phone" to phone
    )
}
