/*
 * Describes the "purchase_tap purchase" event with location and package.
 */
package analytics.events

import app.dto.LocationParams
import app.dto.PackageParams
import app.extensions3.filterNotNullValues

data class ConfirmPurchaseTap(private val location: LocationParams,
                              private val packageDetails: PackageParams) : AnalyticsEvent("purchase_tap purchase") {

    /**
     * Both values are non-nullable, so the filterNotNullValues pass drops neither of them.
     */
    override val parameters: Map<String, Any?>
        get() = filterNotNullValues(mapOf("Location" to location, "Package" to packageDetails))
}
