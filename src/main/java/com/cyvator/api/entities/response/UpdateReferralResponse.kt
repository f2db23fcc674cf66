package com.cyvator.api.entities.response

import com.cyvator.api.entities.UserSession
import com.google.gson.annotations.SerializedName

/**
 * The answer to a referred sign-up: on success, the new member's session, else the error.
 */
data class UpdateReferralResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("user_session") val userSession: UserSession?,
    @SerializedName("error") val error: String? = null
)
