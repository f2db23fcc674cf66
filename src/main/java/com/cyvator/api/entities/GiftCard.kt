/*
 * Holds a gift card's account token and balance as optional strings from JSON, and copies both
 * through a Parcel.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GiftCard(
    @SerializedName("acct_token") val acctToken: String?,
    @SerializedName("balance") val balance: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(acctToken)
        out.writeString(balance)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GiftCard> = object : Parcelable.Creator<GiftCard> {
            // Reads in write order, token then balance; a null string written for either field
            // comes back as null.
            override fun createFromParcel(inp: Parcel) = GiftCard(
                inp.readString(), inp.readString())
            override fun newArray(size: Int) = arrayOfNulls<GiftCard>(size)
        }
    }
}
