/*
 * Tap on view classes from home, reporting the location under the key "Location".
 */
package analytics.events

import app.dto.LocationParams

data class HomeViewClassesTapEvent(val location: LocationParams) : AnalyticsEvent("home_tap view classes") {
    override val parameters
        get() = mapOf("Location" to location)

    override fun toString(): String = "ViewClasses(location=$location)"
}
