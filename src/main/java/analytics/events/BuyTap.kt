/*
 * Describes the "packages_tap buy" event, carrying the location, the package and an optional
 * offer.
 */
package analytics.events

import app.dto.LocationParams
import app.dto.OfferParams
import app.dto.PackageParams
import app.extensions3.filterNotNullValues

data class BuyTap(private val location: LocationParams,
                  private val packageDetails: PackageParams,
                  private val offer: OfferParams?) : AnalyticsEvent("packages_tap buy"
) {
    /**
     * Offer is the only nullable entry, so it is the one that filterNotNullValues can affect.
     */
    override val parameters: Map<String, Any?>
        get() = filterNotNullValues(mapOf("Location" to location, "Package" to packageDetails, "Offer" to offer))
}
