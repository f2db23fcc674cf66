/*
 * Carries an optional success flag and an optional error message as a Parcelable, so the pair can
 * cross Android component boundaries and be rebuilt by CREATOR in the same field order it was
 * written.
 */
package com.cyvator.core.profile.entities

import android.os.Parcel
import android.os.Parcelable

data class LogbookDeeplinkParams(
    private val success: Boolean?,
    val error: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Boolean takes a presence int and then a value int: null writes 0, true writes
        // 1 then 1, false writes 1 then 0.
        if (this.success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.success) 1 else 0)
        }
        parcel.writeString(this.error)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogbookDeeplinkParams> = object : Parcelable.Creator<LogbookDeeplinkParams> {
            override fun createFromParcel(parcel: Parcel): LogbookDeeplinkParams {
                // The second int is read only when the presence flag is non-zero, which matches
                // the one or two ints that writeToParcel emitted.
                return LogbookDeeplinkParams(if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<LogbookDeeplinkParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
