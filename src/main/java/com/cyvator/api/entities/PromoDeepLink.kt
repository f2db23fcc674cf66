/*
 * Names the app screens a promo card's call to action can lead to, each mapped by Gson from its
 * JSON string. A value is parcelled as its constant name, and PromoDeepLinkCreator reads that name
 * back.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class PromoDeepLink : Parcelable {
    @SerializedName("me")
    ME,

    @SerializedName("classes")
    CLASSES,

    @SerializedName("schedule")
    SCHEDULE,

    @SerializedName("activity")
    ACTIVITY,

    @SerializedName("go")
    GO,

    @SerializedName("settings_buy_memberships")
    BUY_MEMBERSHIPS;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writing the constant name rather than the JSON string means the creator can call valueOf on
     * it directly.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(name)
    }

    class PromoDeepLinkCreator : Parcelable.Creator<PromoDeepLink> {
        override fun createFromParcel(parcel: Parcel): PromoDeepLink {
            // valueOf throws on a name that no constant has, and a null string fails at the !!
            // first.
            return PromoDeepLink.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PromoDeepLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoDeepLink> = PromoDeepLinkCreator()
    }

}
