/*
 * Describes a bookable service type with its durations and instructors, decoded from JSON by Gson
 * and made Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel
 * emits them: three strings, the offset list, two count-prefixed lists, then the optional boolean.
 * Changing one order without the other shifts every later field.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceType(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("valid_offsets")
    val validOffsets: List<String>?,
    @SerializedName("durations")
    val durations: List<ServiceDuration>,
    @SerializedName("instructors")
    val instructors: List<InstructorsItem>,
    @SerializedName("allow_cross_club_booking")
    val allowCrossClubBooking: Boolean?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        mutableListOf<ServiceDuration>().apply {
            repeat(parcel.readInt()) {
                add(ServiceDuration.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<InstructorsItem>().apply {
            repeat(parcel.readInt()) {
                add(InstructorsItem.CREATOR.createFromParcel(parcel))
            }
        },
        // presence flag, followed by the value when present
        when (parcel.readInt()) {
            // A nonzero flag means a second int follows, and that int is nonzero for true.
            0 -> null
            else -> parcel.readInt() != 0
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // writeStringList also accepts null, which createStringArrayList reads back as null.
        parcel.writeStringList(validOffsets)
        parcel.writeInt(durations.size)
        durations.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(instructors.size)
        instructors.forEach { it.writeToParcel(parcel, flags) }
        // Null writes just 0, false writes 1 then 0, and true writes 1 then 1.
        if (allowCrossClubBooking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allowCrossClubBooking.let { if (it) 1 else 0 })
        }
    }

    companion object CREATOR : Parcelable.Creator<ServiceType> {
        override fun createFromParcel(parcel: Parcel): ServiceType {
            return ServiceType(parcel)
        }

        override fun newArray(size: Int): Array<ServiceType?> {
            return arrayOfNulls(size)
        }
    }
}
