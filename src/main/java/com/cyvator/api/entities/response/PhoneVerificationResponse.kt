/*
 * Models a phone verification result: a success flag, a one-time code, an optional error, an
 * optional referral list and two names, read by Gson and passed on as a Parcelable. writeToParcel
 * writes the fields in declaration order, with the referral list as a flag, a count and the
 * entries. The creator reads them in that same order, so the two methods must change together.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PhoneVerificationResponse(
        @SerializedName("success") val success: Boolean,
        @SerializedName("otp_code") val otpCode: String,
        @SerializedName("error") val error: String?,
        @SerializedName("mobile_referrals") val mobileReferrals: List<MobileReferralResponse>?,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("second_name") val secondName: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is written as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        out.writeInt(if (success) 1 else 0)
        out.writeString(otpCode)
        out.writeString(error)
        // A leading 0/1 flag tells whether the list is present
        if (mobileReferrals == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mobileReferrals.size)
            for (referral in mobileReferrals) {
                referral.writeToParcel(out, flags)
            }
        }
        out.writeString(firstName)
        out.writeString(secondName)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<PhoneVerificationResponse> = PhoneVerificationCreator()
    }

    class PhoneVerificationCreator : Parcelable.Creator<PhoneVerificationResponse> {
        override fun createFromParcel(parcel: Parcel): PhoneVerificationResponse {
            val success = parcel.readInt() != 0
            val otpCode = parcel.readString()
            val error = parcel.readString()
            val mobileReferrals = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<MobileReferralResponse>(size)
                repeat(size) { list.add(MobileReferralResponse.CREATOR.createFromParcel(parcel)) }
                list
            }
            val firstName = parcel.readString()
            val secondName = parcel.readString()
            // The non-null fields are forced with !!, so a parcel holding a null otp code or name
            // throws NullPointerException here.
            return PhoneVerificationResponse(success, otpCode!!, error, mobileReferrals, firstName!!, secondName!!)
        }
        override fun newArray(size: Int) = arrayOfNulls<PhoneVerificationResponse>(size)

    }
}
