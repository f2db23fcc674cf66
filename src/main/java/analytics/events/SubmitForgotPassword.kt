/*
 * Forgot-password submit event that reports only the location, keyed as "Location".
 */
package analytics.events

import app.dto.LocationParams

data class SubmitForgotPassword(
    private val location: LocationParams
) : AnalyticsEvent(
    eventName = "forgot pw_tap submit"
) {
    override val parameters: Map<String, LocationParams> get() {
        return mapOf("Location" to location)
    }
}
