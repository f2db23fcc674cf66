/*
 * Models a review question with an id, its text and its tag groups, read from JSON by Gson. The
 * Tags are written inline into the same parcel right after the text, and Tags.CREATOR reads them
 * back the same way, so both sides must use the same layout.
 */
package com.cyvator.api.entities.reviews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("id")
    val id: Int,
    @SerializedName("text")
    val text: String,
    @SerializedName("tags")
    val tags: Tags
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(text)
        tags.writeToParcel(dest, flags)
    }

    class QuestionParcelCreator : Parcelable.Creator<Question> {
        override fun createFromParcel(source: Parcel): Question {
            // Text is non-null when written, so the !! on readString holds for any parcel made by
            // writeToParcel.
            return Question(
                source.readInt(),
                source.readString()!!,
                Tags.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = QuestionParcelCreator()
    }
}
