package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** The payment card that a member's pass purchases are charged to. */
class XpassCardModel(
    var brand: String = "",
    var lastDigits: String = "",
    var expiration: String = ""
) : Parcelable {

    /** The payment source's kind as the server names it; CardsResponse.findCard picks "card". */
    var type: String = ""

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

        /** Reads one payment source: its card brand, last four digits, expiry month/year and type. */
        fun fromJson(obj: JSONObject) = XpassCardModel(
            obj.optString("cc_type"), obj.optString("cc_last4"),
            "${obj.optString("cc_exp_month")}/${obj.optString("cc_exp_year")}"
        ).apply { type = obj.optString("type") }

        fun createSample() = XpassCardModel("Visa", "4242", "12/30")
    }
}
