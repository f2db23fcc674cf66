/*
 * Models the kinds of cell in a room grid: a seat, an instructor spot, a named feature, and an
 * empty cell. Each kind is Parcelable on its own. Room writes cells with writeParcelable, which
 * stores the concrete class, so every subclass needs its own static CREATOR for reading. The three
 * data classes get this from a companion object, and Empty gets it from a @JvmField property.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Sealed, so a when over a cell can cover every kind without an else branch.
 */
sealed class RoomCell : Parcelable {
    data class Seat(
        @SerializedName("seat_id") val seatId: String,
        @SerializedName("reserved") val isReserved: Boolean,
        @SerializedName("seat_label") val seatLabel: String?
    ) : RoomCell() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(seatId)
            out.writeInt(if (isReserved) 1 else 0)
            out.writeString(seatLabel)
        }

        companion object CREATOR : Parcelable.Creator<Seat> {
            override fun createFromParcel(parcel: Parcel): Seat {
                // Only the label may be null; seatId is forced with !!, and the reserved flag
                // returns as nonzero equals true.
                return Seat(parcel.readString()!!, parcel.readInt() != 0, parcel.readString())
            }

            override fun newArray(size: Int): Array<Seat?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The seat value is private, so outside code sees it only through the data-class methods and
     * parceling.
     */
    data class Instructor(@SerializedName("seat") private val seat: String?) : RoomCell() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(seat)
        }

        companion object CREATOR : Parcelable.Creator<Instructor> {
            override fun createFromParcel(parcel: Parcel): Instructor {
                return Instructor(parcel.readString())
            }

            override fun newArray(size: Int): Array<Instructor?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Feature(@SerializedName("feature") val feature: String) : RoomCell() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(feature)
        }

        companion object CREATOR : Parcelable.Creator<Feature> {
            override fun createFromParcel(parcel: Parcel): Feature {
                return Feature(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Feature?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Empty : RoomCell() {
        @JvmField
        val CREATOR: Parcelable.Creator<Empty> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a placeholder int so Empty has a body in the parcel; createFromParcel reads
            // it back and discards it, which keeps later cells aligned.
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Empty> {
            override fun createFromParcel(parcel: Parcel): Empty {
                parcel.readInt()
                // Returns the single instance, so reference checks against Empty still hold after
                // unparceling.
                return Empty
            }

            override fun newArray(size: Int): Array<Empty?> {
                return arrayOfNulls(size)
            }

        }
    }
}
