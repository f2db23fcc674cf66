/*
 * Holds the instructor fields of a last completed booking, filled by Gson from the JSON keys and
 * passed between Android components as a Parcel. The creator must read the three strings in the
 * order writeToParcel writes them (id, name, then clubreadyId), or the values end up in the wrong
 * fields.
 */
package com.cyvator.api.entities.reviews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LastCompletedBookingInstructor(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("clubready_id")
    val clubreadyId: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Any of the three may be null: writeString records the null, and readString gives it back as
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(clubreadyId)
    }

    class InstructorParcelCreator : Parcelable.Creator<LastCompletedBookingInstructor> {
        override fun createFromParcel(source: Parcel): LastCompletedBookingInstructor {
            return LastCompletedBookingInstructor(source.readString(), source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<LastCompletedBookingInstructor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastCompletedBookingInstructor> =
            InstructorParcelCreator()
    }
}
