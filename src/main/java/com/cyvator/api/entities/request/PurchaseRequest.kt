package com.cyvator.api.entities.request

import com.google.gson.annotations.SerializedName

/**
 * Buys a package at the price shown to the member.
 */
data class PurchaseRequest(
    @SerializedName("purchase_price") val purchasePrice: String,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("location_id") val locationId: String?,
    @SerializedName("addons") val addons: String?,
    @SerializedName("is_special_offer") val isSpecialOffer: String?
)
