/*
 * Carries a phone lookup step and a phone number, and parcels them as two strings: the enum name,
 * then the number. PhoneParamsCreator reads them back in that order and restores the step with
 * valueOf, which throws if the name is not a PhoneLookupStep constant.
 */
package com.cyvator.core.referral.phone

import android.os.Parcel
import android.os.Parcelable
import app.phonelookup.PhoneLookupStep

data class PhoneParamsModel(
    val step: PhoneLookupStep,
    val phone: String
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(step.name)
        out.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneParamsModel> = PhoneParamsCreator()

        /**
         * Builds a fixed example in the LOOKUP step.
         */
        fun createSample(): PhoneParamsModel =
            PhoneParamsModel(
                PhoneLookupStep.LOOKUP, "5555550100"
            )
    }

    class PhoneParamsCreator : Parcelable.Creator<PhoneParamsModel> {
        override fun createFromParcel(parcel: Parcel): PhoneParamsModel {
            return PhoneParamsModel(
                PhoneLookupStep.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PhoneParamsModel?> {
            return arrayOfNulls(size)
        }
    }
}
