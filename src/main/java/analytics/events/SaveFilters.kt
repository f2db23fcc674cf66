/*
 * Describes the "filter_tap save" event, sending the location and the list of saved filters.
 */
package analytics.events

import app.dto.LocationParams

data class SaveFilters (private val location: LocationParams, private val filters: List<String>) : AnalyticsEvent("filter_tap save") {

    override val parameters: Map<String, Any?>
        get() = mapOf("Location" to location, "filters" to filters)

}
