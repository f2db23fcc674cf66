/*
 * Holds a user's contact, body, emergency, shoe, waiver and barcode details and moves them through
 * an Android Parcel. `writeToParcel` emits the fields in constructor order.
 * `UserProfileDtoCreator.createFromParcel` reads them back positionally straight into the
 * constructor, so adding, removing or reordering a field means changing both methods in step.
 * Email and names are non-null types and are read back with `!!`, while the other strings may
 * travel as null. `CREATOR` exposes the reader to the platform.
 */
package com.cyvator.core.cache

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.api.entities.Gender
import org.joda.time.LocalDate

data class UserProfileDto(val email: String,
                          val firstName: String,
                          val lastName: String,
                          val address: String?,
                          val address2: String?,
                          val city: String?,
                          val state: String?,
                          val zip: String?,
                          val phoneMain: String?,
                          val phoneHome: String?,
                          val phoneWork: String?,
                          val countryCode: String?,
                          val timezone: String?,
                          val weight: Int?,
                          val height: Int?,
                          val birthDate: LocalDate?,
                          val gender: Gender?,
                          val emergencyName: String?,
                          val emergencyPhone: String?,
                          val needShoes: Boolean?,
                          val shoeSize: String?,
                          val screenName: String?,
                          val hideMetrics: Boolean,
                          val isBookedOffWaitlistNotificationEnabled: Boolean,
                          val lastUpdate: Long = System.currentTimeMillis(),
                          val healthCheckWaiverAcceptDate: String?,
                          var healthCheckWaiverError: Boolean?,
                          val barcode: String?,
                          val barcodeUrl: String?) : Parcelable {
    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(address)
        out.writeString(address2)
        out.writeString(city)
        out.writeString(state)
        out.writeString(zip)
        out.writeString(phoneMain)
        out.writeString(phoneHome)
        out.writeString(phoneWork)
        out.writeString(countryCode)
        out.writeString(timezone)

        // `weight` and `height` use a presence flag. A weight of 70 writes 1 and then 70, while
        // null writes just 0 and reads back as null.
        if (weight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(weight)
        }

        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height)
        }

        out.writeSerializable(birthDate)
        // `writeParcelable` records the gender's class with its data. The reader passes this
        // class's loader so that class can be found when it is rebuilt.
        out.writeParcelable(gender, flags)
        out.writeString(emergencyName)
        out.writeString(emergencyPhone)
        // `needShoes` is tri-state over up to two ints: null writes 0, false writes 1 then 0, and
        // true writes 1 then 1. The reader turns the second int back into a Boolean.
        if (needShoes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (needShoes) 1 else 0)
        }
        out.writeString(shoeSize)
        out.writeString(screenName)
        out.writeInt(if (hideMetrics) 1 else 0)
        out.writeInt(if (isBookedOffWaitlistNotificationEnabled) 1 else 0)
        // `lastUpdate` defaults to construction time, but the reader passes the written value, so
        // a restored copy keeps the original timestamp instead of a fresh one.
        out.writeLong(lastUpdate)

        out.writeString(healthCheckWaiverAcceptDate)

        // `healthCheckWaiverError` is a `var`, so Kotlin cannot smart-cast it after the null
        // check, which is why `!!` is used below. The encoding matches `needShoes`.
        if (healthCheckWaiverError == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (healthCheckWaiverError!!) 1 else 0)
        }
        out.writeString(barcode)
        out.writeString(barcodeUrl)
    }

    class UserProfileDtoCreator : Parcelable.Creator<UserProfileDto> {
        override fun createFromParcel(parcel: Parcel): UserProfileDto {
            return UserProfileDto(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readSerializable() as LocalDate?,
                    parcel.readParcelable(UserProfileDto::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Lets the framework allocate typed arrays; every slot starts null.
         */
        override fun newArray(size: Int): Array<UserProfileDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfileDto> = UserProfileDtoCreator()
    }
}
