/*
 * Holds the fields of a registration form and sends them through an Android Parcel. The five
 * required strings come first, then the optional studio behind a 1 or 0 presence int, then two
 * booleans as ints, and the Parcel constructor must read them in exactly this order.
 */
package com.cyvator.core.auth

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.core.studio.StudioDto

data class RegistrationFormDto(
        val email: String,
        val firstName: String,
        val lastName: String,
        val phone: String,
        val password: String,
        val studioDto: StudioDto?,
        val mobileOfferFlow: Boolean = false,
        val marketingSMS: Boolean = false
) : Parcelable {

    /**
     * Each !! throws if a null sits where a required string is expected.
     */
    constructor(source: Parcel) : this(
            source.readString()!!
,
            source.readString()!!
, 
            source.readString()!!
, 
            source.readString()!!
, 
            source.readString()!!
, 
            if (source.readInt() == 0) null else StudioDto.CREATOR.createFromParcel(source),
            0 != source.readInt(),
            0 != source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(email)
        writeString(firstName)
        writeString(lastName)
        writeString(phone)
        writeString(password)
        // The studio's fields are written inline after the flag, so StudioDto's reader must
        // consume exactly what its writer emits.
        studioDto.let {
            if (it == null) writeInt(0) else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        writeInt((if (mobileOfferFlow) 1 else 0))
        writeInt((if (marketingSMS) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationFormDto> = object : Parcelable.Creator<RegistrationFormDto> {
            override fun createFromParcel(source: Parcel): RegistrationFormDto = RegistrationFormDto(source)
            override fun newArray(size: Int): Array<RegistrationFormDto?> = arrayOfNulls(size)
        }
    }
}
