/*
 * Wraps the list of service types returned under the service_types key and makes it Parcelable.
 * The list is written as its size followed by each ServiceType's own parcel form. The Parcel
 * constructor reads the size first and then that many ServiceType records.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceTypesResponse(
    @SerializedName("service_types")
    val serviceTypes: List<ServiceType>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<ServiceType>().apply {
            // A size of 0 yields an empty list.
            repeat(parcel.readInt()) {
                add(ServiceType.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(serviceTypes.size)
        serviceTypes.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ServiceTypesResponse> {
        override fun createFromParcel(parcel: Parcel): ServiceTypesResponse {
            return ServiceTypesResponse(parcel)
        }

        override fun newArray(size: Int): Array<ServiceTypesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
