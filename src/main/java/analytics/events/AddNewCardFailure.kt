/*
 * Describes the failure event for adding a new credit card. It records the location, an optional
 * package and the screen the user came from.
 */
package analytics.events

import app.dto.LocationParams
import app.dto.PackageParams
import app.extensions3.filterNotNullValues

data class AddNewCardFailure(private val location: LocationParams,
                             private val packageDetails: PackageParams?,
                             private val referringScreen: String): AnalyticsEvent("add new credit card_failure") {

        /**
         * Package is nullable here, unlike in AddNewCard. The map goes through filterNotNullValues
         * before it is returned.
         */
        override val parameters: Map<String, Any?>
            get() = filterNotNullValues(mapOf("Location" to location, "Package" to packageDetails, "referring screen" to referringScreen))
    }
