/*
 * Builds OfferParams from an offer. The package id, name and both clubready ids come from its
 * nested packageInfo.
 */
package app.dto

import app.purchases.OfferDto

fun OfferDto.fromOfferEntry(): OfferParams {
    return OfferParams(
        id = this.id,
        name=this.name,
        slot = this.slot,
        packageId = this.packageInfo.id,
        packageName=this.packageInfo.name,
        clubreadyPackageId=this.packageInfo.clubreadyId,
        clubreadyPackagePlanId = this.packageInfo.clubreadyPlanId,
    )
}
