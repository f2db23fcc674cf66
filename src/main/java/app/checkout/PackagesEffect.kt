/*
 * Sealed packages effects; each data class carries the values its case needs, and Dismiss is a
 * singleton with no data.
 */
package app.checkout

import com.cyvator.api.entities.Package
import com.cyvator.api.entities.Purchase
import com.cyvator.core.studio.StudioDto
import app.purchases.OfferDto

sealed class PackagesEffect {
    data class MembershipPurchase(val purchase: Purchase) : PackagesEffect()

    /**
     * offer is nullable, so a package can be bought without an OfferDto, and isPurchaseAllowed is
     * passed along with it.
     */
    data class BuyPackage(
        val pkg: Package,
        val offer: OfferDto?,
        val isPurchaseAllowed: Boolean
    ) : PackagesEffect()

    data class Reload(
        val scheduleEntryId: String?,
        val durationId: String?
    ) : PackagesEffect()

    /**
     * Only afterBookingAction is non-nullable; the studio, schedule entry, duration and waitlist
     * flag may each be absent.
     */
    data class LoadPackages(
        val studio: StudioDto?,
        val scheduleEntryId: String?,
        val durationId: String?,
        val waitlist: Boolean?,
        val afterBookingAction: Int
    ) : PackagesEffect()

    object Dismiss : PackagesEffect()
}
