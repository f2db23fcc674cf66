/*
 * Models notifications as a sealed hierarchy whose subtypes share an id and a BookingType.
 * BookingNotification maps snake_case JSON keys through Gson @SerializedName annotations and also
 * implements Parcelable by hand, writing each field in a fixed order that its CREATOR reads back
 * in the same order.
 */
package com.cyvator.core.notifications

import android.os.Parcel
import android.os.Parcelable
import booking.channel.BookingType
import com.google.gson.annotations.SerializedName

sealed class NotificationEntity {

    abstract val id: String

    abstract val type: BookingType

    /**
     * An empty named companion lets extension members declared on NotificationEntityCompanion be
     * called as NotificationEntity.member.
     */
    companion object NotificationEntityCompanion

    data class BookingNotification(
        @SerializedName("id")
        override val id: String,
        @SerializedName("booking_id")
        val bookingId: String,
        @SerializedName("studio_name")
        val studioName: String,
        @SerializedName("class_name")
        val className: String,
        @SerializedName("starts_at")
        val startsAt: Long,
        @SerializedName("title")
        private val title: String,
        @SerializedName("type")
        override val type: BookingType
    ) : NotificationEntity(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(bookingId)
            parcel.writeString(studioName)
            parcel.writeString(className)
            parcel.writeLong(startsAt)
            parcel.writeString(title)
            // The enum travels as its constant name, and createFromParcel restores it with
            // BookingType.valueOf, which throws IllegalArgumentException for a name with no
            // matching constant.
            parcel.writeString(type.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BookingNotification> {
            override fun createFromParcel(parcel: Parcel): BookingNotification {
                // Reads follow writeToParcel exactly: four strings, the startsAt long, title, then
                // the type name; any null string fails its !! check.
                return BookingNotification(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    BookingType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<BookingNotification?> {
                return arrayOfNulls(size)
            }
        }
    }

  }
