package com.cyvator.api.entities.request

import com.google.gson.annotations.SerializedName

/**
 * Joins the loyalty programme at a studio.
 */
data class OptInRequest(
    @SerializedName("location_id") val locationId: String,
    @SerializedName("birth_date") val birthDate: String
)
