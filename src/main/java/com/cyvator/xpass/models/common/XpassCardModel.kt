package com.cyvator.xpass.models.common

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cyvator.R
import org.json.JSONObject

/**
 * The payment card that a member's pass purchases are charged to. A card read from the server has
 * its id, brand, last digits and expiry; a card entered in the add-card form has its number, CVC,
 * zip code and expiry, which toMap sends.
 */
class XpassCardModel(
    var brand: String = "",
    var lastDigits: String = "",
    var expiration: String = "",
    var id: String = "",
    var number: String = "",
    var zipCode: String = "",
    var cvc: String = "",
    var expiryMonth: String = "",
    var expiryYear: String = ""
) : Parcelable {

    /** The payment source's kind as the server names it; CardsResponse.findCard picks "card". */
    var type: String = ""

    /** The brand and last digits, as a card list shows them. */
    fun toDisplayString(context: Context): String = context.getString(R.string.xpass_card_display, brand, lastDigits)

    /** The entered card as the payment source request takes it (a two-digit year in full). */
    fun toMap(): HashMap<String, Any> = hashMapOf(
        "cc_number" to number.replace(" ", ""),
        "cc_exp_month" to expiryMonth,
        "cc_exp_year" to if (expiryYear.length == 2) "20$expiryYear" else expiryYear,
        "cc_cvc" to cvc,
        "zip" to zipCode
    )

    override fun describeContents() = 0

    /** Field order must match CREATOR.createFromParcel. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brand)
        out.writeString(lastDigits)
        out.writeString(expiration)
        out.writeString(id)
        out.writeString(expiryMonth)
        out.writeString(expiryYear)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XpassCardModel> = object : Parcelable.Creator<XpassCardModel> {
            override fun createFromParcel(source: Parcel) = XpassCardModel(
                source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!,
                expiryMonth = source.readString()!!, expiryYear = source.readString()!!)

            override fun newArray(size: Int): Array<XpassCardModel?> = arrayOfNulls(size)
        }

        /** Reads one payment source: its id, card brand, last four digits, expiry month/year and type. */
        fun fromJson(obj: JSONObject) = XpassCardModel(
            obj.optString("cc_type"), obj.optString("cc_last4"),
            "${obj.optString("cc_exp_month")}/${obj.optString("cc_exp_year")}", obj.optString("id"),
            expiryMonth = obj.optString("cc_exp_month"), expiryYear = obj.optString("cc_exp_year")
        ).apply { type = obj.optString("type") }

        fun createSample() = XpassCardModel("Visa", "4242", "12/30", expiryMonth = "12", expiryYear = "2030")
    }
}
