/*
 * Wraps the single goal from a response, which Gson maps from the goal key. Parcelling is handed
 * straight to Goal, so this wrapper adds no header or null flag of its own.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.Goal

data class GoalResponse(@SerializedName("goal")
                        val goal: Goal): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        goal.writeToParcel(dest, flags)
    }

    companion object CREATOR: Parcelable.Creator<GoalResponse> {
        override fun createFromParcel(source: Parcel): GoalResponse {
            // The parcel holds only Goal's data, so Goal's CREATOR reads back exactly what
            // writeToParcel wrote.
            return GoalResponse(Goal.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<GoalResponse?> {
            return arrayOfNulls<GoalResponse>(size)
        }
    }
}
