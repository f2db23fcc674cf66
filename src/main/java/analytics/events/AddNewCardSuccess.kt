/*
 * Describes the success event for adding a new credit card. It carries the same three parameter
 * keys as AddNewCardFailure.
 */
package analytics.events

import app.dto.LocationParams
import app.dto.PackageParams
import app.extensions3.filterNotNullValues

data class AddNewCardSuccess(private val location: LocationParams,
                             private val packageDetails: PackageParams?,
                             private val referringScreen: String): AnalyticsEvent("add new credit card_success"){

    /**
     * The keys must stay identical to AddNewCardFailure's so both outcomes can be compared.
     * Package may be null.
     */
    override val parameters: Map<String, Any?>
        get() = filterNotNullValues(mapOf("Location" to location, "Package" to packageDetails, "referring screen" to referringScreen))

}
