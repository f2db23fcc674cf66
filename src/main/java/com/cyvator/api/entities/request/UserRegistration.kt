/*
 * Carries a new member's registration both as Gson JSON and as an Android parcel; writeToParcel
 * and CREATOR must walk the nine fields in the same order.
 */
package com.cyvator.api.entities.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A new member's details, sent under the "user" key of a registration request. The name field
 * holds the studio's name.
 */
data class UserRegistration(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("location_id") val locationId: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("mobile_offer_flow") val mobileOfferFlow: Boolean,
    @SerializedName("marketing_by_text_message") val marketingByTextMessage: Boolean,
    @SerializedName("name") val name: String
) : Parcelable {
    /**
     * Reads name under a location alias; it stores nothing of its own and is not written to the
     * parcel.
     */
    val locationName: String get() = name

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The six strings go first, in constructor order, so the first six reads map straight onto
        // the constructor.
        listOf(email, password, firstName, lastName, locationId, phone).forEach(out::writeString)
        // Booleans travel as 1 or 0, and any non-zero int reads back as true.
        out.writeInt(if (mobileOfferFlow) 1 else 0)
        out.writeInt(if (marketingByTextMessage) 1 else 0)
        out.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserRegistration> = object : Parcelable.Creator<UserRegistration> {
            // The !! reads hold because the writer only writes the non-null constructor values.
            override fun createFromParcel(parcel: Parcel) = UserRegistration(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<UserRegistration>(size)
        }
    }
}
