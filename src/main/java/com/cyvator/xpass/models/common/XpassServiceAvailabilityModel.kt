/*
 * Describes one service offering at a location, including ids, title, duration, address,
 * coordinates, earliest availability text, image, brand, an availability flag and a nested service
 * type. Instances compare and hash by identifier alone, so collections treat two objects with the
 * same id as one. fromJson fills an instance from a JSON object. writeToParcel and CREATOR copy it
 * through a Parcel in one fixed order, with the service type handled last by its own Parcelable
 * code.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable
import app.model3.Brand
import org.json.JSONObject

class XpassServiceAvailabilityModel(var identifier: String = "",
                                    var brandId: String = "",
                                    var title: String = "",
                                    var duration: String = "",
                                    var name: String = "",
                                    var clubreadyId: String = "",
                                    var address: String = "",
                                    var city: String = "",
                                    var state: String = "",
                                    var zip: String = "",
                                    var latitude: Double = 0.0,
                                    var longitude: Double = 0.0,
                                    var earliestAvailabilityRaw: String = "",
                                    var bannerImageName: String = "",
                                    var brand: Brand = Brand.STRETCHLAB,
                                    val available: Boolean = false,
                                    var serviceType: XpassServiceTypeModel = XpassServiceTypeModel()) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Only identifier is compared. For example, two objects with id "7" but different titles are
     * equal, so distinct() or a set keeps just one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true
        if (other !is XpassServiceAvailabilityModel)
            return false

        return other.identifier == this.identifier
    }

    /**
     * Uses the same single field as equals, so equal objects always share a hash code.
     */
    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.identifier)
        out.writeString(this.brandId)
        out.writeString(this.title)
        out.writeString(this.duration)
        out.writeString(this.name)
        out.writeString(this.clubreadyId)
        out.writeString(this.address)
        out.writeString(this.city)
        out.writeString(this.state)
        out.writeString(this.zip)
        out.writeDouble(this.latitude)
        out.writeDouble(this.longitude)
        out.writeString(this.earliestAvailabilityRaw)
        out.writeString(this.bannerImageName)
        // The brand enum is written by constant name and restored with Brand.valueOf in CREATOR.
        out.writeString(this.brand.name)
        // The available flag is stored as 1 or 0 and read back with != 0.
        out.writeInt((if (available) 1 else 0))
        // The nested service type writes its own fields last, and CREATOR reads it last through
        // XpassServiceTypeModel.CREATOR.
        this.serviceType.writeToParcel(out, flags)
    }

    companion object {

        /**
         * Brand and available are never set from JSON and keep their constructor defaults. Missing
         * keys give empty strings, or NaN for the coordinates, through the opt getters.
         */
        fun fromJson(jsonObject: JSONObject): XpassServiceAvailabilityModel {
            val model = XpassServiceAvailabilityModel()

            model.identifier = jsonObject.optString("id")
            model.brandId = jsonObject.optString("brand_id")
            model.title = jsonObject.optString("title")
            model.duration = jsonObject.optString("duration")
            model.name = jsonObject.optString("name")
            model.clubreadyId = jsonObject.optString("clubready_id")
            model.address = jsonObject.optString("address")
            model.city = jsonObject.optString("city")
            model.state = jsonObject.optString("state")
            model.zip = jsonObject.optString("zip")
            model.latitude = jsonObject.optDouble("lat")
            model.longitude = jsonObject.optDouble("lng")
            model.earliestAvailabilityRaw = jsonObject.optString("earliest_availability")
            model.bannerImageName = jsonObject.optString("class_image")

            // optJSONObject returns null when the key is absent or not an object, and in that case
            // the default service type stays in place.
            val serviceDurJson = jsonObject.optJSONObject("service_duration")

            if (serviceDurJson != null) {
                model.serviceType = XpassServiceTypeModel.fromJson(serviceDurJson)
            }

            return model
        }

        @JvmField
        val CREATOR: Parcelable.Creator<XpassServiceAvailabilityModel> = object : Parcelable.Creator<XpassServiceAvailabilityModel> {

            override fun createFromParcel(source: Parcel): XpassServiceAvailabilityModel {
                // Null strings fall back to empty ones. The brand read uses !! and valueOf, so a
                // null or unknown brand name throws instead.
                return XpassServiceAvailabilityModel(
                        source.readString() ?: "",
                        source.readString() ?: "",
                        source.readString() ?: "",
                        source.readString() ?: "",
                        source.readString() ?: "",
                        source.readString() ?: "",
                        source.readString() ?: "",
                        source.readString() ?: "",
                        source.readString() ?: "",
                        source.readString() ?: "",
                        source.readDouble(),
                        source.readDouble(),
                        source.readString() ?: "",
                        source.readString() ?: "",
                        Brand.valueOf(source.readString()!!),
                        source.readInt() != 0,
                        XpassServiceTypeModel.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<XpassServiceAvailabilityModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns the brand's logoRes value unchanged.
     */
    fun getBrandCode() = this.brand.logoRes

    /**
     * Returns the brand's headerImageUrl value unchanged.
     */
    fun getBrandLabel() = this.brand.headerImageUrl

}
