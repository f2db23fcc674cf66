/*
 * Waiver finish tap event with location and email; the referred variant shares this event name.
 */
package analytics.events

import app.dto.LocationParams

data class SignWaiverFinishTapEvent(
    private val location: LocationParams,
    private val email: String
) : AnalyticsEvent(
    eventName = "sign waiver_tap finish"
) {
    override val parameters: Map<String, Any?> get() = mapOf(
        "Location" to location,
        "email" to email
    )
}
