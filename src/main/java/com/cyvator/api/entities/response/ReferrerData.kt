/*
 * Holds one referrer id that Gson reads from the "referrer_id" key, and moves it through a Parcel
 * as a single string that writeToParcel writes and the nested creator reads back.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReferrerData(
    @SerializedName("referrer_id")
    val referrerId: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferrerData> = ReferrerDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(referrerId)
    }

    class ReferrerDataCreator : Parcelable.Creator<ReferrerData> {
        override fun createFromParcel(parcel: Parcel): ReferrerData {
            // Reads the one string that writeToParcel wrote; if that string is null, the !!
            // throws.
            return ReferrerData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReferrerData?> {
            return arrayOfNulls(size)
        }
    }
}
