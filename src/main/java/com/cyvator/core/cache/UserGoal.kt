/*
 * Holds one goal's target, progress, unit, period, optional bounds and start date, and moves it
 * through an Android Parcel. A Parcel stores no field names, so `writeToParcel` and
 * `UserGoalCreator.createFromParcel` must handle the same fields in the same order. `CREATOR` is
 * where the platform finds the reader.
 */
package com.cyvator.core.cache

import android.os.Parcel
import android.os.Parcelable
import app.mapping.GoalFrequency
import org.joda.time.LocalDate

data class UserGoal(val goalId: String,
                    val target: Int,
                    val progress: Int,
                    val unit: String,
                    val period: GoalFrequency,
                    val userConfigurable: Boolean,
                    val targetMin: Int?,
                    val targetMax: Int?,
                    val startDate: LocalDate?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(goalId)
        out.writeInt(target)
        out.writeInt(progress)
        out.writeString(unit)
        // The period is written as its constant name and rebuilt with `valueOf`, so the constant
        // names on both sides must match.
        out.writeString(period.name)
        out.writeInt(if (userConfigurable) 1 else 0)

        // Nullable ints carry a presence flag. A `targetMin` of 5 writes 1 and then 5, while null
        // writes only 0. When the reader sees 0 it skips the value read and passes null.
        if (targetMin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(targetMin)
        }

        if (targetMax == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(targetMax)
        }

        out.writeSerializable(startDate)
    }

    class UserGoalCreator : Parcelable.Creator<UserGoal> {
        override fun createFromParcel(parcel: Parcel): UserGoal = UserGoal(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                GoalFrequency.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as LocalDate?
        )

        override fun newArray(size: Int): Array<UserGoal?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserGoal> = UserGoalCreator()
    }
}
