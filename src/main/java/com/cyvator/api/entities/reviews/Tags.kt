/*
 * Groups the positive and negative tags and writes both lists into one parcel. Each list is
 * written as its size followed by that many Tag records, positive first. The creator reads the
 * same layout back and uses each size to know where the list ends.
 */
package com.cyvator.api.entities.reviews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Tags(
    @SerializedName("positive")
    val positive: List<Tag>,
    @SerializedName("negative")
    val negative: List<Tag>
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // For example, with two positive tags and no negative ones, the parcel holds 2, then two
        // tags, then 0.
        writeInt(positive.size)
        positive.forEach { tag ->
            tag.writeToParcel(dest, flags)
        }

        writeInt(negative.size)
        negative.forEach { tag ->
            tag.writeToParcel(dest, flags)
        }
    }

    class TagsParcelCreator : Parcelable.Creator<Tags> {
        override fun createFromParcel(source: Parcel): Tags {
            val positiveArraySize = source.readInt()
            // The list starts with capacity for the count read above. A count of 0 gives an empty
            // list, and the loop never runs.
            val positiveList = ArrayList<Tag>(positiveArraySize).apply {
                for (i in 0 until positiveArraySize) {
                    val tag = Tag.CREATOR.createFromParcel(source)
                    add(tag)
                }
            }
            val negativeArraySize = source.readInt()
            val negativeList = ArrayList<Tag>(negativeArraySize).apply {
                for (i in 0 until negativeArraySize) {
                    val tag = Tag.CREATOR.createFromParcel(source)
                    add(tag)
                }
            }
            return Tags(positiveList, negativeList)
        }

        override fun newArray(size: Int): Array<Tags?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tags> = TagsParcelCreator()
    }
}
