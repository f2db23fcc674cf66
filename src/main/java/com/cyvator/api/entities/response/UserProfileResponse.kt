/*
 * Wraps the member profile that the API returns under user_profile.
 */
package com.cyvator.api.entities.response

import com.cyvator.api.entities.UserProfile
import com.google.gson.annotations.SerializedName

data class UserProfileResponse(@SerializedName("user_profile") val userProfile: UserProfile)
