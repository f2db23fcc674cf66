/*
 * Holds a star rating with its positive and negative tag lists, picks the tag list that matches
 * the rating, and moves the whole model through an Android Parcel. Reading tagsForRating changes
 * the other list's tags by clearing isSelected, so it is not a pure getter. writeToParcel and
 * ResponseModelCreator must keep the same order: a presence int and then the float for stars, then
 * each tag list as a count followed by its tags.
 */
package com.cyvator.core.rating

import android.os.Parcel
import android.os.Parcelable

data class UserQuestionResponseModel(
        var stars: Float?,
        private val positiveTags: List<TagModel>,
        private val negativeTags: List<TagModel>): Parcelable {

    // A neutral rating of 3 stars has no tags; otherwise the tags of the opposite side are deselected.
    val tagsForRating: List<TagModel>
        get() {
            // Copied to a local because stars is a var and cannot be smart-cast to Float inside
            // the branches.
            val rating = stars

            return when (rating) {
                null -> {
                    listOf()
                }
                // Matches only exactly 3.0; a rating of 3.5 falls to the else branch and counts as
                // positive.
                3.0f -> {
                    listOf()
                }
                else -> {
                    // For example, 2.5 stars clears the positive tags and returns the negative
                    // ones.
                    if (rating > 3) {
                        deselectAll(negativeTags)
                        positiveTags
                    } else {
                        deselectAll(positiveTags)
                        negativeTags
                    }
                }
            }

        }

    private fun deselectAll(list: List<TagModel>) {
        list.forEach { it.isSelected = false }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (stars == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(stars!!)
        }
        out.writeInt(positiveTags.size)
        for (positiveTag in positiveTags) {
            positiveTag.writeToParcel(out, flags)
        }
        out.writeInt(negativeTags.size)
        for (negativeTag in negativeTags) {
            negativeTag.writeToParcel(out, flags)
        }
    }
    override fun describeContents(): Int { return 0 }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserQuestionResponseModel> = ResponseModelCreator()
    }

    class ResponseModelCreator : Parcelable.Creator<UserQuestionResponseModel> {
        override fun newArray(size: Int): Array<UserQuestionResponseModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): UserQuestionResponseModel {
            // A 0 flag means stars was null when written, so no float follows.
            val starsBuff: Float? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readFloat()
            }

            val positiveTagsSize = parcel.readInt()
            val positiveTags = ArrayList<TagModel>(positiveTagsSize)
            for (x in 0 until positiveTagsSize) {
                positiveTags.add(TagModel.CREATOR.createFromParcel(parcel))
            }


            val negativeTagsSize = parcel.readInt()
            val negativeTags = ArrayList<TagModel>(negativeTagsSize)
            for (x in 0 until negativeTagsSize) {
                negativeTags.add(TagModel.CREATOR.createFromParcel(parcel))
            }
            return UserQuestionResponseModel(
                    starsBuff, positiveTags, negativeTags
            )
        }
    }
}
