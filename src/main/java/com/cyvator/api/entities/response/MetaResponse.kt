/*
 * Wraps the PaginationResponse found under the "pagination" key so that response metadata can be
 * put in a Parcel and compared. Its parcel form is only the pagination's own parcel data, and
 * CREATOR hands the whole read back to PaginationResponse.CREATOR.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MetaResponse(
    @SerializedName("pagination")
    val pagination: PaginationResponse
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No marker or length is written before the nested object, so reading depends entirely on
        // PaginationResponse reading back exactly what it wrote.
        pagination.writeToParcel(parcel, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetaResponse) return false

        if (pagination != other.pagination) return false

        return true
    }

    override fun hashCode(): Int {
        return pagination.hashCode()
    }

    override fun toString(): String {
        return "MetaResponse(pagination=$pagination)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MetaResponse> {
            override fun createFromParcel(source: Parcel): MetaResponse {
                return MetaResponse(
                    pagination = PaginationResponse.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<MetaResponse?> {
                return arrayOfNulls<MetaResponse>(size)
            }
        }
    }
}
