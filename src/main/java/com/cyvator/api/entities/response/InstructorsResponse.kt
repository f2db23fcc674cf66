/*
 * Wraps a list of InstructorsItem values parsed by Gson from the "instructors" key and lets it
 * cross Android Parcel boundaries. writeToParcel writes a count followed by each item. CREATOR
 * reads the count back and rebuilds that many items in the same order, so the two sides must stay
 * in step. equals and hashCode go only by the list contents.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class InstructorsResponse(
    @SerializedName("instructors")
    val instructors: List<InstructorsItem>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many items follow. For example, two items
        // write 2, then item 0, then item 1, while an empty list writes just 0.
        parcel.writeInt(instructors.size)
        instructors.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstructorsResponse) return false

        if (instructors != other.instructors) return false

        return true
    }

    override fun hashCode(): Int {
        return instructors.hashCode()
    }

    override fun toString(): String {
        return "InstructorsResponse(instructors=$instructors)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstructorsResponse> {
            override fun createFromParcel(source: Parcel): InstructorsResponse {
                val length = source.readInt()
                val copy = mutableListOf<InstructorsItem>()
                for (i in 0 until length) {
                    val element = InstructorsItem.CREATOR.createFromParcel(source)
                    copy.add(element)
                }
                return InstructorsResponse(
                    instructors = copy
                )
            }

            override fun newArray(size: Int): Array<InstructorsResponse?> {
                return arrayOfNulls<InstructorsResponse>(size)
            }
        }
    }

}
