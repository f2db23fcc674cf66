/*
 * Lists the reasons a class booking check can return. Gson maps each lowercase JSON string, such
 * as "vip_early", to its constant, while a Parcel carries the constant by its Kotlin name instead.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class ClassBookingInfoCode: Parcelable {
    @SerializedName("can_book") CAN_BOOK,
    @SerializedName("late") LATE,
    @SerializedName("early") EARLY,
    @SerializedName("vip_early") VIP_EARLY,
    @SerializedName("full") FULL,
    @SerializedName("credits") CREDITS,
    @SerializedName("unknown") UNKNOWN,
    @SerializedName("vip_early_credits") VIP_EARLY_CREDITS,
    @SerializedName("vip_early_credits_waitlist") VIP_EARLY_CREDITS_WAITLIST,
    @SerializedName("vip_early_waitlist") VIP_EARLY_WAITLIST;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassBookingInfoCode> {
        override fun createFromParcel(parcel: Parcel): ClassBookingInfoCode {
            // Reverses writeToParcel, so "VIP_EARLY" becomes VIP_EARLY. A null string fails at !!,
            // and a name that matches no constant makes valueOf throw, so renaming a constant
            // changes what older parcels can be read as.
            return ClassBookingInfoCode.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ClassBookingInfoCode?> {
            return arrayOfNulls(size)
        }
    }
}
