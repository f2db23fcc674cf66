/*
 * Models the three kinds of schedule filter (class category, instructor, time of day) as one
 * sealed, parcelable type, so a mixed list of filters can be passed between Android components and
 * grouped by type. Each subclass writes its payload and then an isSelected int flag, and its
 * CREATOR reads them back in that order. Equality and hashing in every subclass ignore isSelected,
 * so a filter toggled through withSelected still equals the original and keeps its place in sets
 * or maps keyed by filter.
 */
package com.cyvator.core.booking.entities

import android.os.Parcel
import android.os.Parcelable
import app.studio2.FilterCategory
import com.cyvator.core.classes.entities.ClassDetailDto
import org.joda.time.LocalTime
import time.format.TimeFormats

sealed class FilterDto: Parcelable {
    abstract val id: String
    abstract val name: String
    abstract val isSelected: Boolean

    /**
     * Exhaustive over the sealed subclasses, so adding a subclass forces a new branch here and in
     * withSelected.
     */
    val type: FilterCategory
        get() = when (this) {
            is Class -> FilterCategory.CLASS
            is Instructor -> FilterCategory.INSTRUCTOR
            is Time -> FilterCategory.TIME
        }

    /**
     * Returns a new instance rather than mutating this one; because equality skips isSelected, the
     * result is equal to this.
     */
    fun withSelected(selected: Boolean): FilterDto {
        return when (this) {
            is Class -> copy(isSelected = selected)
            is Instructor -> copy(isSelected = selected)
            is Time -> copy(isSelected = selected)
        }
    }

    /**
     * The id is the day-part label and doubles as the display name.
     */
    data class Time(override val id: String, override val isSelected: Boolean = false): FilterDto() {
        override val name: String
            get() = id

        /**
         * Parses with the shared twelve-hour formatter, so input in another layout makes
         * LocalTime.parse throw rather than return false. Bounds are inclusive: Morning 05:00 to
         * 11:59:59, Afternoon 12:00 to 16:59:59, Evening 17:00 to 22:00. For example, 13:30
         * matches only Afternoon, 04:30 or 23:00 match none, and any other id always gives false.
         */
        fun matchesTimeOfDay(time: String): Boolean {
            val formatter = TimeFormats.twelveHourFormat
            val searchTime = LocalTime.parse(time, formatter)

            return when (id) {
                "Morning" -> LocalTime(5, 0) <= searchTime && LocalTime(11, 59, 59) >= searchTime
                "Afternoon" -> LocalTime(12, 0) <= searchTime && LocalTime(16, 59, 59) >= searchTime
                "Evening" -> LocalTime(17, 0) <= searchTime && LocalTime(22, 0) >= searchTime
                else -> false
            }
        }

        /**
         * Only id counts, so Time("Morning", true) equals Time("Morning", false).
         */
        override fun equals(other: Any?): Boolean {
            return other is Time && other.id == id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        companion object CREATOR: Parcelable.Creator<Time> {
            override fun createFromParcel(parcel: Parcel): Time {
                // Reads in the order writeToParcel writes: id, then the selection flag as 0 or 1.
                return Time(parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Time?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with (out) {
                writeString(id)
                writeInt(if (isSelected) 1 else 0)
            }
        }
    }

    data class Class(val classDetails: ClassDetailDto, override val isSelected: Boolean): FilterDto() {
        /**
         * requireNotNull throws IllegalArgumentException when the class details carry no category
         * id, and the name getter does the same for a missing category.
         */
        override val id: String
            get() = requireNotNull(classDetails.categoryId)

        override val name: String
            get() = requireNotNull(classDetails.category)

        /**
         * Two Class filters are equal when category and category id match, even if the rest of
         * classDetails differs.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Class) {
                other.classDetails.category == classDetails.category &&
                    other.classDetails.categoryId == classDetails.categoryId
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            // Sums the two hashes, using 0 for null, which keeps it consistent with equals since
            // both use the same two fields.
            return (classDetails.category?.hashCode() ?: 0) + (classDetails.categoryId?.hashCode() ?: 0)
        }

        companion object CREATOR: Parcelable.Creator<Class> {
            override fun createFromParcel(parcel: Parcel): Class {
                return Class(
                    ClassDetailDto.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Class?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with (out) {
                // classDetails goes first because CREATOR reads it before the flag.
                classDetails.writeToParcel(out, flags)
                writeInt(if (isSelected) 1 else 0)
            }
        }
    }

    data class Instructor(val instructor: InstructorDto, override val isSelected: Boolean): FilterDto() {
        override val id: String
            get() = instructor.id ?: ""

        override val name: String
            get() = instructor.name

        /**
         * Delegates to InstructorDto.equals, which compares every field including studio.
         */
        override fun equals(other: Any?): Boolean {
            return other is Instructor && other.instructor == instructor
        }

        override fun hashCode(): Int {
            return instructor.hashCode()
        }

        companion object CREATOR: Parcelable.Creator<Instructor> {
            override fun createFromParcel(parcel: Parcel): Instructor {
                return Instructor(
                    InstructorDto.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Instructor?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with (out) {
                instructor.writeToParcel(out, flags)
                writeInt(if (isSelected) 1 else 0)
            }
        }
    }
}
