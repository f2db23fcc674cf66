/*
 * Parcelable pairing an AuthStep with an email. The step is written by its constant name and the
 * email follows, and createFromParcel reads both in that order.
 */
package com.cyvator.xpass.models.params

import android.os.Parcel
import android.os.Parcelable
import app.model3.AuthStep

data class XpassEmailParamsModel(val state: AuthStep, val email: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(state.name)
        out.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<XpassEmailParamsModel> {
        override fun createFromParcel(parcel: Parcel): XpassEmailParamsModel {
            // The arguments are evaluated left to right, so the step is read before the email,
            // matching the write order.
            return XpassEmailParamsModel(AuthStep.valueOf(parcel.readString()!!), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<XpassEmailParamsModel?> {
            return arrayOfNulls(size)
        }
    }
}
