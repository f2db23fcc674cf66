/*
 * Wraps the list of class category summaries that Gson reads from "class_categories". It flattens
 * the list into a Parcel as a count followed by each summary.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClassCategoriesResponse(
    @SerializedName("class_categories")
    val classCategories: List<ClassCategorySummary>
) : Parcelable {
    /**
     * The count is read once, when the range is built, and then that many summaries are read. For
     * example, a written 2 reads two summaries, and a 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<ClassCategorySummary>().also { list ->
            for (i in 0 until parcel.readInt()) {
                list.add(ClassCategorySummary.CREATOR.createFromParcel(parcel))
            }
        }
    )

    /**
     * The count must come before the items so the reader knows how many to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(classCategories.size)
        for (category in classCategories) {
            category.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassCategoriesResponse> {
        override fun createFromParcel(parcel: Parcel): ClassCategoriesResponse {
            return ClassCategoriesResponse(parcel)
        }

        override fun newArray(size: Int): Array<ClassCategoriesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
