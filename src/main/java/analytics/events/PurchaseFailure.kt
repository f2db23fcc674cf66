/*
 * Builds the purchase failure event, carrying location and package objects as its properties.
 */
package analytics.events

import app.dto.LocationParams
import app.dto.PackageParams
import app.extensions3.filterNotNullValues

data class PurchaseFailure(val location: LocationParams, val packageDetails: PackageParams) : AnalyticsEvent("purchase_failure") {
    /**
     * Uses the same "Location" and "Package" keys as PurchaseSuccess.
     */
    override val parameters: Map<String, Any?> get() = (mapOf("Location" to location, "Package" to packageDetails)).filterNotNullValues()
}
