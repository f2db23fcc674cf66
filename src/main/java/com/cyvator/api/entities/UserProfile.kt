/*
 * UserProfile holds a user's profile as read by Gson, and Android can flatten it into a Parcel and
 * rebuild it. writeToParcel writes the 28 fields in a fixed order, and
 * ProfileCreator.createFromParcel reads them back in that same order, so adding, removing or
 * moving a field means changing both in step. Nullable Int, Boolean and Gender fields go out as a
 * presence int followed by the value, while Strings use the Parcel's own null handling. equals,
 * hashCode and toString are written by hand over all fields and need the same upkeep.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.joda.time.LocalDate

/**
 * This is a profile deserialized by Gson from snake_case keys given in SerializedName, and it can
 * also be passed through a Parcel. Only firstName, lastName and fendeTraOptedIn are non-null.
 * Every other field may be absent.
 */
class UserProfile constructor(
    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("address")
    val address: String?,

    @SerializedName("address2")
    val address2: String?,

    @SerializedName("city")
    val city: String?,

    @SerializedName("state")
    val state: String?,

    @SerializedName("zip")
    val zip: String?,

    @SerializedName("phone_main")
    val phoneMain: String?,

    @SerializedName("phone_home")
    val phoneHome: String?,

    @SerializedName("phone_work")
    val phoneWork: String?,

    @SerializedName("country_code")
    val countryCode: String?,

    @SerializedName("timezone")
    val timezone: String?,

    @SerializedName("weight")
    val weight: Int?,

    @SerializedName("height")
    val height: Int?,

    @SerializedName("birth_date")
    val birthDate: LocalDate?,

    @SerializedName("gender")
    val gender: Gender?,

    @SerializedName("emergency_name")
    val emergencyName: String?,

    @SerializedName("emergency_phone")
    val emergencyPhone: String?,

    @SerializedName("need_shoes")
    val needShoes: Boolean?,

    @SerializedName("shoe_size")
    val shoeSize: String?,

    @SerializedName("screen_name")
    val screenName: String?,

    @SerializedName("hide_metrics")
    val hideMetrics: Boolean?,

    @SerializedName("booked_off_waitlist_notifications")
    val bookedOffWaitlistNotifications: Boolean?,

    @SerializedName("covid_waiver_accepted_at")
    val covidWaiverAcceptedAt: String?,

    @SerializedName("covid_waiver_error")
    val covidWaiverError: Boolean?,

    @SerializedName("barcode")
    val barcode: String?,

    @SerializedName("barcode_image")
    val barcodeImage: String?,

    @SerializedName("class_points_opted_in")
    val fendeTraOptedIn: Boolean

) : Parcelable {

    // Zero means the flattened form carries no special objects such as file descriptors.
    override fun describeContents() = 0

    // Compares all 28 fields by value, with two nulls counting as equal, and stops at the first
    // mismatch. Keep its field set matched with hashCode, since hashCode must not use a field that
    // equals skips.
    override fun equals(other: Any?): Boolean {
        // Identity shortcut that skips the field comparisons when both references are the same
        // object.
        if (this === other) return true
        // This also returns false for null, and it lets the later lines read other's fields
        // without casts.
        if (other !is UserProfile) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (address != other.address) return false
        if (address2 != other.address2) return false
        if (city != other.city) return false
        if (state != other.state) return false
        if (zip != other.zip) return false
        if (phoneMain != other.phoneMain) return false
        if (phoneHome != other.phoneHome) return false
        if (phoneWork != other.phoneWork) return false
        if (countryCode != other.countryCode) return false
        if (timezone != other.timezone) return false
        if (weight != other.weight) return false
        if (height != other.height) return false
        if (birthDate != other.birthDate) return false
        if (gender != other.gender) return false
        if (emergencyName != other.emergencyName) return false
        if (emergencyPhone != other.emergencyPhone) return false
        if (needShoes != other.needShoes) return false
        if (shoeSize != other.shoeSize) return false
        if (screenName != other.screenName) return false
        if (hideMetrics != other.hideMetrics) return false
        if (bookedOffWaitlistNotifications != other.bookedOffWaitlistNotifications) return false
        if (covidWaiverAcceptedAt != other.covidWaiverAcceptedAt) return false
        if (covidWaiverError != other.covidWaiverError) return false
        if (barcode != other.barcode) return false
        if (barcodeImage != other.barcodeImage) return false
        if (fendeTraOptedIn != other.fendeTraOptedIn) return false
        return true
    }

    // Folds each field's hash into result as 31 * result + fieldHash, in the same order as equals,
    // with null adding 0. For example, if firstName hashed to 1 and lastName to 2, result would be
    // 31 * 1 + 2 = 33 after the second step. Int overflow simply wraps.
    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (address2?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (zip?.hashCode() ?: 0)
        result = 31 * result + (phoneMain?.hashCode() ?: 0)
        result = 31 * result + (phoneHome?.hashCode() ?: 0)
        result = 31 * result + (phoneWork?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (timezone?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (emergencyName?.hashCode() ?: 0)
        result = 31 * result + (emergencyPhone?.hashCode() ?: 0)
        result = 31 * result + (needShoes?.hashCode() ?: 0)
        result = 31 * result + (shoeSize?.hashCode() ?: 0)
        result = 31 * result + (screenName?.hashCode() ?: 0)
        result = 31 * result + (hideMetrics?.hashCode() ?: 0)
        result = 31 * result + (bookedOffWaitlistNotifications?.hashCode() ?: 0)
        result = 31 * result + (covidWaiverAcceptedAt?.hashCode() ?: 0)
        result = 31 * result + (covidWaiverError?.hashCode() ?: 0)
        result = 31 * result + (barcode?.hashCode() ?: 0)
        result = 31 * result + (barcodeImage?.hashCode() ?: 0)
        // Non-null, so no null fallback is needed here.
        result = 31 * result + fendeTraOptedIn.hashCode()
        return result
    }

    override fun toString(): String {
        // Some labels differ from the property names, such as
        // isBookedOffWaitlistNotificationEnabled, healthCheckWaiverAcceptDate and barcodeUrl, so
        // search logged output by these labels.
        return "UserProfile(firstName=$firstName, lastName=$lastName, address=$address, " +
                "address2=$address2, city=$city, state=$state, zip=$zip, phoneMain=$phoneMain, " +
                "phoneHome=$phoneHome, phoneWork=$phoneWork, countryCode=$countryCode, " +
                "timezone=$timezone, weight=$weight, height=$height, birthDate=$birthDate, " +
                "gender=$gender, emergencyName=$emergencyName, emergencyPhone=$emergencyPhone, " +
                "needShoes=$needShoes, shoeSize=$shoeSize, screenName=$screenName, hideMetrics=$hideMetrics, " +
                "isBookedOffWaitlistNotificationEnabled=$bookedOffWaitlistNotifications, " +
                "healthCheckWaiverAcceptDate=$covidWaiverAcceptedAt, " +
                "healthCheckWaiverError=$covidWaiverError, barcode=$barcode, " +
                "barcodeUrl=$barcodeImage, fendeTraOptedIn=$fendeTraOptedIn)"
    }

    // Order here is the wire format. Each write must have a matching read, at the same position,
    // in ProfileCreator.createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings go through writeString, which also carries null. That is why the nullable String
        // fields need no presence flag.
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(address)
        dest.writeString(address2)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zip)
        dest.writeString(phoneMain)
        dest.writeString(phoneHome)
        dest.writeString(phoneWork)
        dest.writeString(countryCode)
        dest.writeString(timezone)
        // Presence flag: a lone 0 stands for null, while 1 is followed by the value. For example,
        // weight 70 is written as 1, 70, and a null weight is written as just 0.
        if (weight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(weight)
        }
        // Same flag scheme as weight, read back by the matching check in createFromParcel.
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(height)
        }
        // writeSerializable accepts null, and the reader casts the result back with as LocalDate?,
        // so a missing birth date survives the round trip without a flag.
        dest.writeSerializable(birthDate)
        if (gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Gender writes its own fields here. The reader hands the same position to
            // Gender.CREATOR, so Gender's own parcel format decides how many values follow the
            // flag.
            gender.writeToParcel(dest, flags)
        }
        dest.writeString(emergencyName)
        dest.writeString(emergencyPhone)
        // Nullable Booleans use two ints. For example, false is written as 1, 0, true as 1, 1, and
        // null as 0 alone.
        if (needShoes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (needShoes) 1 else 0)
        }
        dest.writeString(shoeSize)
        dest.writeString(screenName)
        // Same two-int Boolean scheme as needShoes.
        if (hideMetrics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hideMetrics) 1 else 0)
        }
        // Same two-int Boolean scheme.
        if (bookedOffWaitlistNotifications == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (bookedOffWaitlistNotifications) 1 else 0)
        }
        // Plain string slot between the two flagged fields; its position must stay fixed for the
        // reader.
        dest.writeString(covidWaiverAcceptedAt)
        // Same two-int Boolean scheme.
        if (covidWaiverError == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (covidWaiverError) 1 else 0)
        }
        dest.writeString(barcode)
        dest.writeString(barcodeImage)
        // fendeTraOptedIn is non-null, so it is a single int with no presence flag, and the
        // reader treats any non-zero value as true.
        dest.writeInt(if (fendeTraOptedIn) 1 else 0)
    }

    // Holds the creator that Android needs to rebuild UserProfile instances from a Parcel.
    companion object {
        /**
         * Reads fields back in the exact order writeToParcel wrote them.
         */
        class ProfileCreator : Parcelable.Creator<UserProfile> {
            /**
             * Kotlin evaluates named arguments in the order written at the call site, so the
             * argument order below is the read order. Reordering these lines changes which slot
             * feeds which field. The !! on the two names throws if their slots hold null, which
             * writeToParcel never writes because those fields are non-null.
             */
            override fun createFromParcel(parcel: Parcel) = UserProfile(
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                address = parcel.readString(),
                address2 = parcel.readString(),
                city = parcel.readString(),
                state = parcel.readString(),
                zip = parcel.readString(),
                phoneMain = parcel.readString(),
                phoneHome = parcel.readString(),
                phoneWork = parcel.readString(),
                countryCode = parcel.readString(),
                timezone = parcel.readString(),
                weight = if (parcel.readInt() == 0) null else parcel.readInt(),
                height = if (parcel.readInt() == 0) null else parcel.readInt(),
                birthDate = parcel.readSerializable() as LocalDate?,
                gender = if (parcel.readInt() == 0) null else Gender.CREATOR.createFromParcel(parcel),
                emergencyName = parcel.readString(),
                emergencyPhone = parcel.readString(),
                needShoes = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                shoeSize = parcel.readString(),
                screenName = parcel.readString(),
                hideMetrics = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                bookedOffWaitlistNotifications = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                covidWaiverAcceptedAt = parcel.readString(),
                covidWaiverError = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                barcode = parcel.readString(),
                barcodeImage = parcel.readString(),
                fendeTraOptedIn = parcel.readInt() != 0
            )

            /**
             * Returns an array of the requested size filled with nulls, for the Parcel to fill
             * with profiles.
             */
            override fun newArray(size: Int) = arrayOfNulls<UserProfile>(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = ProfileCreator()
    }
}
