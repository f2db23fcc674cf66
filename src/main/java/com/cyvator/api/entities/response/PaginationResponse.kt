/*
 * Holds Gson-mapped paging metadata and parcels it field by field, using a presence flag before
 * each nullable page number so the creator can restore null.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaginationResponse(
        @SerializedName("current_page")
        val currentPage: Int,
        @SerializedName("next_page")
        val nextPage: Int?,
        @SerializedName("prev_page")
        val prevPage: Int?,
        @SerializedName("per_page")
        val perPage: Int,
        @SerializedName("total_pages")
        val totalPages: Int,
        @SerializedName("total_count")
        val totalCount: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(currentPage)
        // A nullable Int has no direct Parcel form, so a 0 flag means absent and a 1 flag is
        // followed by the value; e.g. nextPage 3 writes 1 then 3, while nextPage null writes only
        // 0.
        if (nextPage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nextPage)
        }
        if (prevPage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(prevPage)
        }
        out.writeInt(perPage)
        out.writeInt(totalPages)
        out.writeInt(totalCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaginationResponse> = PaginationResponseCreator()
    }

    class PaginationResponseCreator : Parcelable.Creator<PaginationResponse> {
        /**
         * Argument order matches the write order; each flag read decides whether the next Int is
         * consumed as the page number, so a null page leaves no value to skip.
         */
        override fun createFromParcel(parcel: Parcel): PaginationResponse = PaginationResponse(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
        )

        override fun newArray(i: Int): Array<PaginationResponse?> = arrayOfNulls(i)
    }
}
