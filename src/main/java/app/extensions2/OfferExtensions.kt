package app.extensions2

import app.purchases.OfferDto
import com.cyvator.api.entities.Offer
import com.cyvator.api.entities.Package

/**
 * Converts an [Offer] instance into an [OfferDto] item.
 *
 * @param isPurchaseAvailable indicates whether the offer can be purchased.
 * @param packageInfo package to associate with the offer.
 * @return the corresponding [OfferDto] object.
 */
fun Offer.toOfferItem(
    isPurchaseAvailable: Boolean,
    packageInfo: Package
): OfferDto {
    // The offer's own fields are copied as they stand, so offerUrl becomes offerImageUrl. The
    // package and the purchase flag come from the caller, not from the offer.
    return OfferDto(
        offerUrl = this.offerUrl,
        name = this.name,
        tagline = this.tagline,
        description = this.description,
        id = this.id,
        packageId = this.packageId,
        slot = this.slot,
        locationId = this.locationId,
        packageInfo = packageInfo,
        canBuy = isPurchaseAvailable
    )
}
