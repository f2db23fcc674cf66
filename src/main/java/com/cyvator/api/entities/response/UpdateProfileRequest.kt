package com.cyvator.api.entities.response

import com.cyvator.api.entities.UserProfile
import com.google.gson.annotations.SerializedName

/**
 * The member's edited profile, sent whole.
 */
data class UpdateProfileRequest(@SerializedName("user_profile") val userProfile: UserProfile)
