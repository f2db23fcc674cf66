/*
 * Gson-serialised booking status; the JSON keys equal the property names and every field is
 * nullable.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class BookingStatusParams(
    @SerializedName("status")
    val status: String?,
    @SerializedName("canBook")
    val canBook: Boolean?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("isInBookingGroup")
    val isInBookingGroup: Boolean?
)
