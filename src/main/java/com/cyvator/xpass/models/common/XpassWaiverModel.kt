/*
 * Holds two waiver texts, filled from JSON with empty strings for missing keys, and passes them
 * between Android components as a Parcelable.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

data class XpassWaiverModel(
    var covid: String = "",
    var terms: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<XpassWaiverModel> {
            override fun newArray(size: Int): Array<XpassWaiverModel?> = arrayOfNulls(size)
            // Reads in the same order writeToParcel writes, covid then terms; changing one order
            // without the other swaps the texts.
            override fun createFromParcel(parcel: Parcel) = XpassWaiverModel(
                parcel.readString() as String,
                parcel.readString() as String
            )
        }
        fun fromJson(jsonObject: JSONObject): XpassWaiverModel {
            val instance = XpassWaiverModel()
            instance.covid = jsonObject.optString("covid")
            instance.terms = jsonObject.optString("terms")
            return instance
        }
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(covid)
        out.writeString(terms)
    }

}
