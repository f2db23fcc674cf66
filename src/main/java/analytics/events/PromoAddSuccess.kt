package analytics.events

import app.dto.PackageParams

/*
Event Name	promo code_success
Event detail	this event gets tracked when users try to validate their promo code and it gets validated successfully.
Parameter 1	package:json: package json object
 */
data class PromoAddSuccess(val packageDetails: PackageParams): AnalyticsEvent("promo code_success") {
    /**
     * The map is identical to PromoAddFailure. Only the event name tells success apart from
     * failure.
     */
    override val parameters: Map<String, PackageParams> get() = mapOf("Package" to packageDetails)
}
