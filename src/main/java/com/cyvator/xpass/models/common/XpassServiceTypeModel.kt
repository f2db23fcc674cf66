/*
 * Describes the kind of a service, either a timed session given by an id and a length in minutes
 * or the group kind made by createGroup, and turns it into a display label. Instances are built
 * from JSON by fromJson or from a Parcel by ServiceTypeParcelCreator, whose read order matches
 * writeToParcel.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

class XpassServiceTypeModel(
    var identifier: String = "",
    var durationMinutes: Int = 0,
    var group: Boolean = false
) : Parcelable {

    /**
     * The label is chosen by identifier, not by the group flag. An identifier of "Group" gives
     * "Group", anything else gives the minutes, so durationMinutes 45 yields "45 mins" and a
     * missing duration yields "0 mins".
     */
    fun getDurationLabel(): String = if (identifier != "Group") "${durationMinutes} mins" else "Group"

    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeInt(durationMinutes)
        // The group flag is written as 1 or 0, and createFromParcel maps any nonzero int back to
        // true.
        out.writeInt(if (group) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<XpassServiceTypeModel> = ServiceTypeParcelCreator()

        fun fromJson(jsonObject: JSONObject) : XpassServiceTypeModel {
            val toReturn = XpassServiceTypeModel()

            toReturn.identifier = jsonObject.optString("id")
            toReturn.durationMinutes = jsonObject.optInt("duration_minutes")
            // Types built from JSON are never group; only createGroup sets the flag, with
            // identifier "Group" and 0 minutes.
            toReturn.group = false

            return toReturn
        }

        fun createGroup() : XpassServiceTypeModel {
            return XpassServiceTypeModel("Group", 0, true)
        }
    }

    class ServiceTypeParcelCreator : Parcelable.Creator<XpassServiceTypeModel> {
        override fun createFromParcel(source: Parcel) = XpassServiceTypeModel(
            source.readString()!!,
            source.readInt(),
            source.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<XpassServiceTypeModel>(size)

    }
}
