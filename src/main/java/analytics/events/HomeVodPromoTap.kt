/*
 * Builds an analytics event for the home video-on-demand tap, reporting the given location under
 * the "Location" key.
 */
package analytics.events

import app.dto.LocationParams

data class HomeVodPromoTap(
        private val location: LocationParams
) : AnalyticsEvent("home_tap video on demand") {
    override val parameters: Map<String, LocationParams> get() = mapOf("Location" to location)
}
