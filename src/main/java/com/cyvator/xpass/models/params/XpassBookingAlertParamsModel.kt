/*
 * Bundles a class model with an enabled flag as a Parcelable. The class model is written first
 * through its own writeToParcel, then the flag as an int, and createFromParcel reads them in that
 * order.
 */
package com.cyvator.xpass.models.params

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.xpass.models.common.XpassClassModel

class XpassBookingAlertParamsModel(
    val classModel: XpassClassModel = XpassClassModel(),
    val enabled: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        classModel.writeToParcel(out, flags)
        // The flag is stored as 1 or 0, and the read side treats any nonzero int as true.
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<XpassBookingAlertParamsModel> {
        override fun createFromParcel(parcel: Parcel): XpassBookingAlertParamsModel {
            return XpassBookingAlertParamsModel(
                XpassClassModel.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<XpassBookingAlertParamsModel?> {
            return arrayOfNulls(size)
        }
    }

}
