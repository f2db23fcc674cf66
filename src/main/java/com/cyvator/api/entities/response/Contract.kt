/*
 * Holds a contract's body text along with its optional category, state and package type, and
 * carries all four through a Parcel as four strings in declaration order. writeToParcel and the
 * private constructor must keep that order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Contract(
        @SerializedName("body") val body: String,
        @SerializedName("category") private val category: String?,
        @SerializedName("state") private val state: String?,
        @SerializedName("package_type") private val packageType: String?
) : Parcelable {

    /**
     * If the first string read is null, body fails with a NullPointerException, but the other
     * three fields accept null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    /**
     * The write order must mirror the read order in the private constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        parcel.writeString(category)
        parcel.writeString(state)
        parcel.writeString(packageType)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Contract> {
        override fun createFromParcel(parcel: Parcel): Contract {
            return Contract(parcel)
        }

        override fun newArray(size: Int): Array<Contract?> {
            return arrayOfNulls(size)
        }
    }

}
