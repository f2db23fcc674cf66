package analytics.events

import app.dto.LocationParams
import app.dto.PackageParams
import app.extensions3.filterNotNullValues

/*
Event Name	purchase_success
Event detail	The purchase success events occurs any time one of our users successfully makes a purchase
Parameter 1
Parameter 2	Location:json: location json object
Parameter 3	Package:json: package json object
 */


data class PurchaseSuccess(val location: LocationParams, val packageDetails: PackageParams) : AnalyticsEvent("purchase_success") {
    /**
     * Both values are non-null, so filtering removes nothing and Location and Package are always
     * sent. The parameter 1 slot in the header is empty.
     */
    override val parameters get() = (mapOf("Location" to location, "Package" to packageDetails)).filterNotNullValues()

}
