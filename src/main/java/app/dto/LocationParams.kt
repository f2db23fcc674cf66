/*
 * Gson model of a studio location. Only clubreadyId is nullable, so each source mapper must supply
 * non-null id, name, comingSoon and state.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class LocationParams(
    @SerializedName("locationId")
    val id: String,
    @SerializedName("locationName")
    val name: String,
    @SerializedName("locationComingSoon")
    val comingSoon: Boolean,
    @SerializedName("clubreadyLocationId")
    val clubreadyId: String?,
    @SerializedName("locationState")
    val state: String
)
