/*
 * Event for viewing an active package, carrying location and package objects.
 */
package analytics.events

import app.dto.LocationParams
import app.dto.PackageParams

data class ViewMembership(val location: LocationParams, val packageDetails: PackageParams) : AnalyticsEvent("packages_view active package") {
    /**
     * This map is not passed through filterNotNullValues, unlike the purchase events.
     */
    override val parameters: Map<String, Any?> get() = mapOf("Location" to location, "Package" to packageDetails)
}
