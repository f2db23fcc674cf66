package com.cyvator.api.entities.request

import com.google.gson.annotations.SerializedName

/**
 * A referred friend's details, sent before they register.
 */
data class CreateProspectRequest(
    @SerializedName("phone") val phone: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("email") val email: String?
)
