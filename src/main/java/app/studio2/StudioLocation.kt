package app.studio2

import com.google.gson.annotations.SerializedName

/**
 * SerializedName keeps the JSON keys fixed even if the properties are renamed.
 */
data class StudioLocation(
    @SerializedName("id") val id: String,
    @SerializedName("location") val location: String,
)
