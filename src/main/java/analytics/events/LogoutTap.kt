/*
 * Describes the logout-tap event, sending only the location.
 */
package analytics.events

import app.dto.LocationParams

data class LogoutTap(private val location: LocationParams) : AnalyticsEvent("account_tap logout"){

    override val parameters: Map<String, Any?>
        get() = mapOf("Location" to location)
}
