/*
 * Sign-in tap event from studio detail, sending the location under the "Location" key.
 */
package analytics.events

import app.dto.LocationParams

data class SignInTap(
    private val location: LocationParams
) : AnalyticsEvent(
    eventName = "studio detail_tap sign in"
) {
    override val parameters: Map<String, LocationParams> get() {
        return mapOf("Location" to location)
    }
}
