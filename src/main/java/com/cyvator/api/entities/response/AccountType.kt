/*
 * Bank account kinds: Gson maps them from snake_case names, while parcels carry the constant name.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class AccountType : Parcelable {
    @SerializedName("business_checking")
    BUSINESS_CHECKING,
    @SerializedName("personal_checking")
    PERSONAL_CHEKING,
    @SerializedName("personal_saving")
    PERSONAL_SAVING;

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountType> {
            // valueOf needs the exact constant name, so any other string throws
            // IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel) = AccountType.valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<AccountType?> = arrayOfNulls(size)
        }
    }
}
