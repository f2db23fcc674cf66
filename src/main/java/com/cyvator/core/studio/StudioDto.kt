package com.cyvator.core.studio

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.core.entities.LatLng

/**
 * A Parcel holds no field names, so both methods must handle every field in the same sequence. A
 * new field has to go in at the same position in both.
 */
data class StudioDto (
    val id: String,
    val brandId: String,
    val name: String,
    val comingSoon: Boolean,
    val clubreadyId: String?,
    val address: String,
    val address2: String?,
    val city: String,
    val state: String,
    val zip: String,
    val phone: String?,
    val email: String?,
    val location: LatLng,
    val countryCode: String?,
    val timezone: String,
    val requireGeolocation: Boolean,
    val disableCheckins: Boolean,
    val enableHealthCheckWaiver: Boolean,
    val healthCheckWaiver: String?,
    val laFitness: Boolean?,
    val laFitnessDescription: String?,
    val mobileLaFitnessLink: String?,
    val mobileLaFitnessLinkUrl: String?,
    val openStatus: String,
    val seq: Int,
    val waiverUrl: String,
    var referralId: Int?,
    val memberPlatformLive: Boolean?,
    val indigoIosAppUrl: String?,
    val indigoAndroidAppUrl: String?
): Parcelable {
    val displayName: String
        get() = "$name, $state"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(brandId)
        out.writeString(name)
        // Booleans are written as 1 or 0, and the reader takes any nonzero int as true.
        out.writeInt(if (comingSoon) 1 else 0)
        // Nullable strings need no presence flag because Parcel's writeString and readString carry
        // null themselves.
        out.writeString(clubreadyId)
        out.writeString(address)
        out.writeString(address2)
        out.writeString(city)
        out.writeString(state)
        out.writeString(zip)
        out.writeString(phone)
        out.writeString(email)
        // LatLng writes its own fields at this position, so LatLng.CREATOR must read them at the
        // same point.
        location.writeToParcel(out, flags)
        out.writeString(countryCode)
        out.writeString(timezone)
        out.writeInt(if (requireGeolocation) 1 else 0)
        out.writeInt(if (disableCheckins) 1 else 0)
        out.writeInt(if (enableHealthCheckWaiver) 1 else 0)
        out.writeString(healthCheckWaiver)
        // A nullable Boolean is written as a presence int followed by the value. Null writes 0,
        // false writes 1, 0, and true writes 1, 1.
        if (laFitness == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (laFitness) 1 else 0)
        }
        out.writeString(laFitnessDescription)
        out.writeString(mobileLaFitnessLink)
        out.writeString(mobileLaFitnessLinkUrl)
        out.writeString(openStatus)
        out.writeInt(seq)
        out.writeString(waiverUrl)
        // The !! is needed because referralId is a var, which Kotlin cannot smart-cast after the
        // null check.
        if (referralId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(referralId!!)
        }
        if (memberPlatformLive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (memberPlatformLive) 1 else 0)
        }
        out.writeString(indigoIosAppUrl)
        out.writeString(indigoAndroidAppUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudioDto> = StudioDtoCreator()
    }

    class StudioDtoCreator : Parcelable.Creator<StudioDto> {
        override fun createFromParcel(`in`: Parcel): StudioDto {
            // Named arguments are evaluated in the order they are written here, so this list sets
            // the read order. Reordering it breaks decoding even though the names still match.
            return StudioDto(
                id = `in`.readString()!!,
                brandId = `in`.readString()!!,
                name = `in`.readString()!!,
                comingSoon = `in`.readInt() != 0,
                clubreadyId = `in`.readString(),
                address = `in`.readString()!!,
                address2 = `in`.readString(),
                city = `in`.readString()!!,
                state = `in`.readString()!!,
                zip = `in`.readString()!!,
                phone = `in`.readString(),
                email = `in`.readString(),
                location = LatLng.CREATOR.createFromParcel(`in`),
                countryCode = `in`.readString(),
                timezone = `in`.readString()!!,
                requireGeolocation = `in`.readInt() != 0,
                disableCheckins = `in`.readInt() != 0,
                enableHealthCheckWaiver = `in`.readInt() != 0,
                healthCheckWaiver = `in`.readString(),
                laFitness = if (`in`.readInt() == 0) {
                    null
                } else {
                    `in`.readInt() != 0
                },
                laFitnessDescription = `in`.readString(),
                mobileLaFitnessLink = `in`.readString(),
                mobileLaFitnessLinkUrl = `in`.readString(),
                openStatus = `in`.readString()!!,
                seq = `in`.readInt(),
                waiverUrl = `in`.readString()!!,
                referralId = if (`in`.readInt() == 0) {
                    null
                } else {
                    `in`.readInt()
                },
                memberPlatformLive = if (`in`.readInt() == 0) {
                    null
                } else {
                    `in`.readInt() != 0
                },
                indigoIosAppUrl = `in`.readString(),
                indigoAndroidAppUrl = `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<StudioDto?> {
            return arrayOfNulls(size)
        }
    }

}
