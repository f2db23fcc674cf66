/*
 * Builds the analytics event for switching studio, reporting the location and package only when
 * they are given.
 */
package analytics.events

import app.dto.LocationParams
import app.dto.PackageParams
import app.extensions3.filterNotNullValues

data class SwitchStudio(
        private val referringScreen: String?,
        private val location: LocationParams? = null,
        private val packageParams: PackageParams? = null
) : AnalyticsEvent("cross club_tap logout") {
    /**
     * Both values may be null, for example when the defaults are used, so the map passes through
     * filterNotNullValues to match the declared Map<String, Any>.
     */
    override val parameters: Map<String, Any>
        get() = mapOf(
                "Location" to location,
                "Package" to packageParams
        ).filterNotNullValues()
}
