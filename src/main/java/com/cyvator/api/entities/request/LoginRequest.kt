package com.cyvator.api.entities.request

import com.google.gson.annotations.SerializedName

/**
 * Sign-in body: the studio (location) to sign in to and the member's credentials.
 */
data class LoginRequest(
    @SerializedName("location_id") val studioId: String,
    @SerializedName("location_name") val studioName: String?,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
) {
    val locationId: String get() = studioId
    val locationName: String? get() = studioName
}
