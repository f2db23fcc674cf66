/*
 * A loyalty tier, read by Gson and parcelled in constructor order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One level of the loyalty programme: its key, title and the benefits it gives.
 */
data class Tier(
    @SerializedName("tier_key") val tierKey: String,
    @SerializedName("name") val name: String,
    @SerializedName("title") val title: String,
    @SerializedName("multiplier") val multiplier: Double,
    @SerializedName("benefits") val benefits: List<String>
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Three strings go first, in constructor order: key, name and title.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tierKey)
        out.writeString(name)
        out.writeString(title)
        // The multiplier travels as a raw double between the strings and the benefit list, so the
        // reader must call readDouble at that same point.
        out.writeDouble(multiplier)
        // Pairs with createStringArrayList, and the reader's !! holds because benefits is never
        // null when written.
        out.writeStringList(benefits)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Tier> = object : Parcelable.Creator<Tier> {
            override fun createFromParcel(parcel: Parcel) =
                Tier(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readDouble(), parcel.createStringArrayList()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<Tier>(size)
        }
    }
}
