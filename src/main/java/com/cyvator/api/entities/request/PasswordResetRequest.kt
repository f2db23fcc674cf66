package com.cyvator.api.entities.request

import com.google.gson.annotations.SerializedName

/**
 * Asks the studio to send a password reset mail to the member.
 */
data class PasswordResetRequest(
    @SerializedName("email") val email: String,
    @SerializedName("location_id") val locationId: String
)
