/*
 * Lists the reward kinds that Gson maps from the JSON strings in @SerializedName, and parcels a
 * constant by its Kotlin name, which CREATOR turns back into the constant with valueOf.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class UserRewardType : Parcelable {
    @SerializedName("class_token") CLASS_TOKEN,
    @SerializedName("xpass_deal") XPASS_DEAL,
    @SerializedName("package") PACKAGE,
    @SerializedName("retail_discount") RETAIL_DISCOUNT,
    @SerializedName("guest_pass") GUEST_PASS,
    @SerializedName("advance_booking_window") ADVANCE_BOOKING_WINDOW;

    override fun describeContents(): Int = 0

    /**
     * Writes the constant's name, not its JSON string or ordinal.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRewardType> = object : Parcelable.Creator<UserRewardType> {
            // valueOf throws IllegalArgumentException when the name matches no constant, and !!
            // throws on a null string.
            override fun createFromParcel(source: Parcel): UserRewardType = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<UserRewardType?> = arrayOfNulls(size)
        }
    }
}
