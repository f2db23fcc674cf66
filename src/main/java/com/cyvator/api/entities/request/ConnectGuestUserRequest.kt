package com.cyvator.api.entities.request

import com.google.gson.annotations.SerializedName

/**
 * Links a guest (who is not yet a member) to the loyalty programme.
 */
data class ConnectGuestUserRequest(@SerializedName("user") val user: ConnectGuestUserInfo)
