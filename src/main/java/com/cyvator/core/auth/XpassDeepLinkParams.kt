/*
 * Wraps one access token so it can be sent through an Android Parcel as a single string.
 */
package com.cyvator.core.auth

import android.os.Parcel
import android.os.Parcelable

data class XpassDeepLinkParams(val accessToken: String) : Parcelable {
    /**
     * readString()!! throws if the parcel holds null at this position instead of the token string.
     */
    constructor(source: Parcel) : this(source.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(accessToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XpassDeepLinkParams> = object : Parcelable.Creator<XpassDeepLinkParams> {
            override fun createFromParcel(source: Parcel): XpassDeepLinkParams = XpassDeepLinkParams(source)
            override fun newArray(size: Int): Array<XpassDeepLinkParams?> = arrayOfNulls(size)
        }
    }
}
