/*
 * Describes a brand by its id, name, links and sequence number, filled by Gson from the
 * SerializedName keys and parcelable. Reading and writing must follow one shared field order,
 * because a Parcel stores no field names.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Brand(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String?,
        @SerializedName("site_url")
        val siteUrl: String?,
        @SerializedName("portal_url")
        val portalUrl: String?,
        @SerializedName("seq")
        val seq: Int?,
        @SerializedName("android_app_url")
        val androidAppUrl: String?
) : Parcelable {

    /**
     * id is non-null, so a null string read here throws. seq uses a presence flag: 0 gives null,
     * and otherwise the next int is the value.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        writeString(name)
        writeString(siteUrl)
        writeString(portalUrl)

        // seq 5 writes 1 then 5, while null writes only 0. This keeps androidAppUrl at the offset
        // the reader expects.
        if (seq == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(seq)
        }

        writeString(androidAppUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Brand> {
            override fun createFromParcel(parcel: Parcel) = Brand(parcel)
            override fun newArray(size: Int): Array<Brand?> = arrayOfNulls(size)
        }
    }
}
