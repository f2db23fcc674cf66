/*
 * Describes a studio location for map search: its identifier, name, coordinates, brand slug,
 * address parts, banner image and three flags. fromJson builds it from a JSON object, and
 * writeToParcel and CREATOR move it through a Parcel. Those two write and read the twelve fields
 * positionally in the same order.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class XpassSearchMapModel(
        var identifier: String = "",
        var title: String = "",
        var latitude: Double = 0.0,
        var longitude: Double = 0.0,
        var brandSlug: String = "",
        var comingSoon: Boolean = false,
        var city: String = "",
        var state: String = "",
        var zip: String = "",
        var bannerImageName: String = "",
        var classesAvailable: Boolean = false,

        @SerializedName("xpass_opted_in")
        var xpassOptedIn: Boolean = false) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Any field added or moved here must move the same way in createFromParcel, because reads are
     * matched by position only.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.identifier)
        out.writeString(this.title)
        out.writeDouble(this.latitude)
        out.writeDouble(this.longitude)
        out.writeString(this.brandSlug)
        // Booleans are stored as 1 or 0 and read back with != 0, so any non-zero value counts as
        // true.
        out.writeInt((if (this.comingSoon) 1 else 0))
        out.writeString(this.city)
        out.writeString(this.state)
        out.writeString(this.zip)
        out.writeString(this.bannerImageName)
        out.writeInt((if (this.classesAvailable) 1 else 0))
        out.writeInt((if (this.xpassOptedIn) 1 else 0))
    }

    companion object {

        /**
         * Uses the org.json opt getters, so a missing key gives an empty string, false, or NaN for
         * the coordinates instead of throwing.
         */
        fun fromJson(jsonObject: JSONObject): XpassSearchMapModel {
            val model = XpassSearchMapModel()

            // JSON keys differ from property names: the identifier comes from "slug" and the title
            // from "name".
            model.identifier = jsonObject.optString("slug")
            model.title = jsonObject.optString("name")
            model.latitude = jsonObject.optDouble("lat")
            model.longitude = jsonObject.optDouble("lng")
            model.brandSlug = jsonObject.optString("brand_slug")
            model.comingSoon = jsonObject.optBoolean("coming_soon")
            model.city = jsonObject.optString("city")
            model.state = jsonObject.optString("state")
            model.zip = jsonObject.optString("zip")
            // The banner field takes the full "image_url" value, not just a file name.
            model.bannerImageName = jsonObject.optString("image_url")
            model.classesAvailable = jsonObject.optBoolean("classes_available")
            // This key is read explicitly here; the SerializedName annotation only affects
            // Gson-based parsing.
            model.xpassOptedIn = jsonObject.optBoolean("xpass_opted_in")

            return model
        }

        @JvmField
        val CREATOR: Parcelable.Creator<XpassSearchMapModel> = object : Parcelable.Creator<XpassSearchMapModel> {
            override fun createFromParcel(source: Parcel): XpassSearchMapModel {
                // Arguments are positional and follow the constructor order, which matches the
                // write order in writeToParcel.
                return XpassSearchMapModel(
                        source.readString(),
                        source.readString(),
                        source.readDouble(),
                        source.readDouble(),
                        source.readString(),
                        source.readInt() != 0,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt() != 0,
                        source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<XpassSearchMapModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
