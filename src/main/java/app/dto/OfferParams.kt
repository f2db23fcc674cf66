/*
 * Gson model of an offer and its package. Only clubreadyPackagePlanId may be null. Keys such as
 * "offerId" differ from the property names, so the annotations alone set the JSON shape.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class OfferParams(
    @SerializedName("offerId")
    val id: String,
    @SerializedName("offerName")
    val name: String,
    @SerializedName("offerSlot")
    val slot: String,
    @SerializedName("offerPackageId")
    val packageId: String,
    @SerializedName("offerPackageName")
    val packageName: String,
    @SerializedName("clubreadyPackageId")
    val clubreadyPackageId: String,
    @SerializedName("clubreadyPackagePlanId")
    val clubreadyPackagePlanId: String?
)
