/*
 * Event for a studio name tap, sending the location as its only property.
 */
package analytics.events

import app.dto.LocationParams

data class StudioNameTap(val location: LocationParams): AnalyticsEvent("account_tap studio") {
    override val parameters: Map<String, LocationParams> get() = mapOf("Location" to location)
}
