/*
 * Describes the "purchase_add new credit card" event, which always sends both a Location and a
 * Package entry.
 */
package analytics.events

import app.dto.LocationParams
import app.dto.PackageParams

data class AddNewCard(private val location: LocationParams, private val packageDetails: PackageParams):
    AnalyticsEvent("purchase_add new credit card"){

        /**
         * Neither value is filtered, because both constructor parameters are non-nullable.
         */
        override val parameters: Map<String, Any?>
            get() = mapOf("Location" to location, "Package" to packageDetails)
}
