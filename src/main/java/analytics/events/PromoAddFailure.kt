package analytics.events

import app.dto.PackageParams

/*
Event Name	promo code_failure
Event detail	this event gets tracked when users try to validate their promo code and it fails validation.
Parameter 1	package:json: package json object
 */
data class PromoAddFailure(val packageDetails: PackageParams): AnalyticsEvent("promo code_failure") {
    /**
     * The Package key holds a PackageParams object, which is sent as the package json described in
     * the header. The map always has exactly one entry.
     */
    override val parameters: Map<String, PackageParams> get() = mapOf("Package" to packageDetails)
}
