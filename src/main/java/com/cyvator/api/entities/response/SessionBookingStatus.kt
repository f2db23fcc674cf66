package com.cyvator.api.entities.response

import com.google.gson.annotations.SerializedName

/**
 * Where a member stands with a session: bookable, already booked, or needing a package first.
 */
enum class SessionBookingStatus {
    @SerializedName("bookable") BOOKABLE,
    @SerializedName("booked") BOOKED,
    @SerializedName("needs_package") NEEDS_PACKAGE
}
