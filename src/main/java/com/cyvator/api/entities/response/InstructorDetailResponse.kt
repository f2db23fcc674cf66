/*
 * Wraps the instructor object found under the instructor key of a response. Parcelling passes
 * straight through to InstructorDetail with no flag or header, so its CREATOR reads the same bytes
 * back.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstructorDetailResponse(@SerializedName("instructor")
                                    val instructor: InstructorDetail) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        instructor.writeToParcel(dest, flags)
    }

    companion object CREATOR: Parcelable.Creator<InstructorDetailResponse> {
        override fun createFromParcel(source: Parcel): InstructorDetailResponse {
            return InstructorDetailResponse(InstructorDetail.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<InstructorDetailResponse?> {
            return arrayOfNulls<InstructorDetailResponse>(size)
        }
    }
}
