/*
 * A single tag with an integer id and a name, parsed by Gson and written to the parcel as an Int
 * followed by a String.
 */
package com.cyvator.api.entities.reviews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Tag(@SerializedName("id")
               val id: Int,
               @SerializedName("name")
               val name: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
    }

    class TagParcelCreator : Parcelable.Creator<Tag> {
        override fun createFromParcel(source: Parcel): Tag {
            // Tags reads several Tag records in a row from one shared parcel, so this must read
            // exactly the Int and the String written above.
            return Tag(
                source.readInt(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = TagParcelCreator()
    }
}
