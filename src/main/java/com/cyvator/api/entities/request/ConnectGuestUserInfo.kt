/*
 * The guest's contact details, which ConnectGuestUserRequest sends under its "user" key.
 */
package com.cyvator.api.entities.request

import com.google.gson.annotations.SerializedName

data class ConnectGuestUserInfo(
    @SerializedName("email") val email: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("phone") val phone: String
)
