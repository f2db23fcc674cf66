/*
 * Describes a room as a grid of RoomCell rows and offers lookups that search that grid for seats
 * by id. Each lookup flattens every row on every call, so its cost grows with the number of cells.
 * Parceling writes the row count, then each row's length and cells, so rows of unequal length
 * survive the round trip.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Room(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("cells") val cells: List<List<RoomCell>>,
    @SerializedName("favorite_seat_id") val favoriteSeatId: String?
) : Parcelable {

    /**
     * Returns null both when no seat has this id and when the matching seat has no label; if ids
     * repeat, the first seat in row order wins.
     */
    fun getSeatLabel(seatId: String?): String? {
        val seat = cells.flatten().filterIsInstance<RoomCell.Seat>().firstOrNull { it.seatId == seatId }
        return seat?.seatLabel
    }

    /**
     * Only Seat cells count; Instructor, Feature and Empty cells are skipped, so the result can be
     * less than width times height.
     */
    fun countSeats(): Int {
        return cells.flatten().filterIsInstance<RoomCell.Seat>().count()
    }

    /**
     * A null id, an id with no seat, and a reserved seat all give false.
     */
    fun isSeatAvailable(seatId: String?): Boolean {
        val seat = cells.flatten().filterIsInstance<RoomCell.Seat>().firstOrNull { it.seatId == seatId }
        return if (seatId == null || seat == null) {
            false
        } else {
            !seat.isReserved
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(width)
        out.writeInt(height)
        out.writeInt(cells.size)
        for (row in cells) {
            out.writeInt(row.size)
            for (cell in row) {
                // writeParcelable records the cell's concrete class name before its fields, which
                // lets the reader pick the right RoomCell subclass.
                out.writeParcelable(cell, flags)
            }
        }
        out.writeString(favoriteSeatId)
    }

    companion object CREATOR : Parcelable.Creator<Room> {
        override fun createFromParcel(parcel: Parcel): Room {
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val width = parcel.readInt()
            val height = parcel.readInt()
            val cells = MutableList(parcel.readInt()) {
                MutableList(parcel.readInt()) {
                    // Room's class loader lets readParcelable find the RoomCell subclass named in
                    // the parcel; the !! throws if a cell reads back as null.
                    parcel.readParcelable<RoomCell>(Room::class.java.classLoader)!!
                }
            }
            val favoriteSeatId = parcel.readString()

            return Room(
                id, name, width, height, cells, favoriteSeatId
            )
        }

        override fun newArray(size: Int): Array<Room?> {
            return arrayOfNulls(size)
        }
    }
}
