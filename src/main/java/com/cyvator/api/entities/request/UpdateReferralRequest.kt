package com.cyvator.api.entities.request

import com.google.gson.annotations.SerializedName

/**
 * Completes a referred friend's sign-up: their details, the referral they came from and the code
 * sent to their phone.
 */
data class UpdateReferralRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("referral_id") val referralId: String,
    @SerializedName("otp_code") val otpCode: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("waiver_accepted") val waiverAccepted: Boolean
)
