/*
 * Describes the promo-code event, which sends only the package.
 */
package analytics.events

import app.dto.PackageParams

data class AddPromoCode(private val packageDetails: PackageParams) : AnalyticsEvent("purchase_add promo code"){

    /**
     * The declared value type is narrowed to PackageParams.
     */
    override val parameters: Map<String, PackageParams?>
        get() = mapOf("Package" to packageDetails)

}
