/*
 * Carries referral details from a response: an optional id, a first and last name, and an optional
 * Studio location, all parcelable. The nullable id and location get a presence marker before the
 * value. The two strings are written directly because Parcel's writeString accepts null and
 * readString returns it. CREATOR reads the same sequence: marker and id, first name, last name,
 * marker and location.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.Studio

class MobileReferralResponse(
        @SerializedName("referral_id")
        val referralId: Int?,
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("location")
        val location: Studio?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, referralId 42 writes 1 then 42, and null writes only 0.
        if (referralId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(referralId)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // location is a val, so after the null check Kotlin smart-casts it and no safe call is
            // needed.
            location.writeToParcel(parcel, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileReferralResponse) return false

        if (referralId != other.referralId) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        // An Int's hash is its own value, so the id is used directly. With id 5 and every other
        // field null, the result is 5*31*31*31 = 148955.
        var result = referralId ?: 0
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MobileReferralResponse(referralId=$referralId, firstName=$firstName, lastName=$lastName, location=$location)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MobileReferralResponse> {
            override fun createFromParcel(source: Parcel): MobileReferralResponse {
                val referralId = if (source.readInt() == 0) null else source.readInt()
                val firstName = source.readString()
                val lastName = source.readString()
                // This marker is read after both strings, matching where writeToParcel put it.
                val location = if (source.readInt() == 0) null else Studio.CREATOR.createFromParcel(source)
                return MobileReferralResponse(
                        referralId = referralId,
                        firstName = firstName,
                        lastName = lastName,
                        location = location
                )
            }

            override fun newArray(size: Int): Array<MobileReferralResponse?> {
                return arrayOfNulls<MobileReferralResponse>(size)
            }
        }
    }
}
