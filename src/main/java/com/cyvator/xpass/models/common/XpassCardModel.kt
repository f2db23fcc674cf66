package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable

/** The payment card that a member's pass purchases are charged to. */
class XpassCardModel(
    var brand: String = "",
    var lastDigits: String = "",
    var expiration: String = ""
) : Parcelable {

    override fun describeContents() = 0

    /** Field order must match CREATOR.createFromParcel. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brand)
        out.writeString(lastDigits)
        out.writeString(expiration)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XpassCardModel> = object : Parcelable.Creator<XpassCardModel> {
            override fun createFromParcel(source: Parcel) =
                XpassCardModel(source.readString()!!, source.readString()!!, source.readString()!!)

            override fun newArray(size: Int): Array<XpassCardModel?> = arrayOfNulls(size)
        }

        fun createSample() = XpassCardModel("Visa", "4242", "12/30")
    }
}
