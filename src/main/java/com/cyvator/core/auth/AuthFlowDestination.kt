/*
 * Names where an authentication flow leads, and sends each value through an Android Parcel as its
 * constant name.
 */
package com.cyvator.core.auth

import android.os.Parcel
import android.os.Parcelable

enum class AuthFlowDestination: Parcelable {
    HOME,
    PREVIOUS,
    ACCOUNT_DETAIL;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthFlowDestination> = object : Parcelable.Creator<AuthFlowDestination> {
            // valueOf throws on a name that no constant has, so renaming a constant breaks parcels
            // written under the old name.
            override fun createFromParcel(source: Parcel): AuthFlowDestination = AuthFlowDestination.valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<AuthFlowDestination?> = arrayOfNulls(size)
        }
    }
}
