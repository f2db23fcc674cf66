/*
 * Holds an instructor's profile fields and studio, with hand-written value equality and Parcelable
 * support. equals, hashCode and toString cover the same seven properties, so two instances built
 * from the same data compare equal and hash alike. writeToParcel and CREATOR.createFromParcel must
 * list the fields in the same order, and the studio goes last through StudioDto's own Parcelable
 * methods.
 */
package com.cyvator.core.booking.entities

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.core.studio.StudioDto

class InstructorDto(val id: String?,
                    val clubreadyId: String?,
                    val name: String,
                    val description: String?,
                    val heroUrl: String?,
                    val headshotUrl: String?,
                    val studio: StudioDto): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The identity check short-circuits; otherwise every property, studio included, must match,
     * and any argument that is not an InstructorDto gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is InstructorDto) {
            if (id != other.id) return false
            if (clubreadyId != other.clubreadyId) return false
            if (name != other.name) return false
            if (description != other.description) return false
            if (heroUrl != other.heroUrl) return false
            if (headshotUrl != other.headshotUrl) return false
            if (studio != other.studio) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds each field with a multiplier of 31 starting from id, using 0 for null fields, so
        // equal instances always produce equal hashes.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (clubreadyId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (heroUrl?.hashCode() ?: 0)
        result = 31 * result + (headshotUrl?.hashCode() ?: 0)
        result = 31 * result + studio.hashCode()
        return result
    }

    override fun toString(): String {
        return "InstructorDto(id=$id, clubreadyId=$clubreadyId, name=$name, description=$description, heroUrl=$heroUrl, headshotUrl=$headshotUrl, studio=$studio)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(clubreadyId)
        out.writeString(name)
        out.writeString(description)
        out.writeString(heroUrl)
        out.writeString(headshotUrl)
        // Studio is written after the six strings because createFromParcel reads it last.
        studio.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<InstructorDto> {
        override fun createFromParcel(parcel: Parcel): InstructorDto {
            // name is the only non-null string, so a parcel whose third string is null throws
            // NullPointerException here.
            return InstructorDto(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    StudioDto.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InstructorDto?> {
            return arrayOfNulls(size)
        }
    }
}
