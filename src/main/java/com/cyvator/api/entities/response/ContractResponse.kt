/*
 * Wraps one Contract under the "contract" key and parcels it by handing the work to Contract's own
 * writer and reader.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContractResponse(
        @SerializedName("contract") val contract: Contract
) : Parcelable {

    private constructor(parcel: Parcel) : this(
            Contract.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag or length is written, so the constructor reads the Contract's fields
        // straight from the start of this object's data.
        contract.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ContractResponse> {
        override fun createFromParcel(parcel: Parcel): ContractResponse {
            return ContractResponse(parcel)
        }

        override fun newArray(size: Int): Array<ContractResponse?> {
            return arrayOfNulls(size)
        }
    }

}
