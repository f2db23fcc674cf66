package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable
import app.model3.Brand
import org.json.JSONObject

/**
 * One studio account of a member, as the account lookup finds it by email: the member's user at
 * that studio, which the member may select to claim or connect to the pass.
 */
class XpassAccountModel(
    var id: Int = 0,
    var studioId: String = "",
    var studioName: String = "",
    var brandSlug: String = "",
    var address: String = "",
    var city: String = "",
    var state: String = "",
    var isSelected: Boolean = false
) : Parcelable {

    val iconRes: Int get() = Brand.fromId(brandSlug).logoRes

    val title: String get() = "${Brand.fromId(brandSlug).displayName} • $studioName"

    val subtitle: String get() = "$address, $city, $state"

    override fun describeContents() = 0

    /** Field order must match CREATOR.createFromParcel. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(studioId)
        out.writeString(studioName)
        out.writeString(brandSlug)
        out.writeString(address)
        out.writeString(city)
        out.writeString(state)
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XpassAccountModel> = object : Parcelable.Creator<XpassAccountModel> {
            override fun createFromParcel(source: Parcel) = XpassAccountModel(
                source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!,
                source.readString()!!, source.readString()!!, source.readString()!!, source.readInt() != 0)

            override fun newArray(size: Int): Array<XpassAccountModel?> = arrayOfNulls(size)
        }

        /** A user of the lookup: its id and the location that it belongs to. */
        fun fromJson(json: JSONObject): XpassAccountModel {
            val location = json.optJSONObject("location") ?: JSONObject()
            return XpassAccountModel(
                id = json.optInt("id"),
                studioId = location.optString("id"),
                studioName = location.optString("name"),
                brandSlug = location.optString("brand_slug"),
                address = location.optString("address"),
                city = location.optString("city"),
                state = location.optString("state"))
        }

        /** Placeholder accounts that a screen shows before the lookup answers. */
        fun generate(count: Int): List<XpassAccountModel> = (1..count).map { XpassAccountModel(id = it) }
    }
}
