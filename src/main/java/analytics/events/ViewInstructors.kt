/*
 * Describes the instructor-tab tap event, sending only the location.
 */
package analytics.events

import app.dto.LocationParams

data class ViewInstructors(private val location: LocationParams) : AnalyticsEvent("class schedule_tap instructor tab"){

    override val parameters: Map<String, LocationParams?>
        get() = mapOf("Location" to location)
}
