/*
 * Describes a goal with a target, progress, unit, period, optional target bounds and an optional
 * start date, parsed from JSON and copied through a Parcel. The Parcel carries no field names, so
 * writeToParcel and CREATOR must keep exactly the same field order and encoding.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.joda.time.LocalDate

data class Goal(
    @SerializedName("id") val id: String,
    @SerializedName("target") val target: Int,
    @SerializedName("progress") val progress: Int,
    @SerializedName("unit") val unit: String,
    @SerializedName("period") val period: String,
    @SerializedName("user_configurable") val isUserConfigurable: Boolean,
    @SerializedName("target_min") val targetMin: Int?,
    @SerializedName("target_max") val targetMax: Int?,
    @SerializedName("start_date") val startDate: LocalDate?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(target)
        out.writeInt(progress)
        out.writeString(unit)
        out.writeString(period)
        // The boolean is stored as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isUserConfigurable) 1 else 0)
        // Nullable ints are written as a presence flag followed by the value
        if (targetMin == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(targetMin)
        }
        if (targetMax == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(targetMax)
        }
        // Joda LocalDate is Serializable, so the date, or null, goes through Java serialization.
        out.writeSerializable(startDate)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Goal> = object : Parcelable.Creator<Goal> {
            // Reads fields in write order; for targetMin null and targetMax 10 it consumes the
            // ints 0, then 1 and 10. The !! reads rely on id, unit and period having been written
            // non-null.
            override fun createFromParcel(inp: Parcel) = Goal(
                inp.readString()!!,
                inp.readInt(),
                inp.readInt(),
                inp.readString()!!,
                inp.readString()!!,
                inp.readInt() != 0,
                if (inp.readInt() == 0) null else inp.readInt(),
                if (inp.readInt() == 0) null else inp.readInt(),
                inp.readSerializable() as LocalDate?
            )

            override fun newArray(size: Int) = arrayOfNulls<Goal>(size)
        }
    }
}
