/*
 * Wraps a single onboarding page so it can be passed as a Parcelable. The page is written as its
 * enum name and rebuilt with valueOf, which throws if the string matches no constant.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable
import app.model3.OnboardingPage

class XpassIntroModel(val state: OnboardingPage): Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<XpassIntroModel> = IntroCreator()

        class IntroCreator: Parcelable.Creator<XpassIntroModel>{

            override fun createFromParcel(parcel: Parcel): XpassIntroModel {
                // Reads back the single string that writeToParcel wrote.
                return XpassIntroModel(OnboardingPage.valueOf(parcel.readString()))
            }


            override fun newArray(size: Int): Array<XpassIntroModel?> {
                return arrayOfNulls(size)
            }

        }

    }

    // -- PARCELABLE INTEGRATION --

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(state.name)
    }

}
