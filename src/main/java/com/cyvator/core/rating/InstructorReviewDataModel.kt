/*
 * Holds an instructor's review summary: id, average rating, review counts, three scores, badges
 * and tags. writeToParcel flattens it as a string, a float and six ints, then the badge list and
 * the tag list, each as a count followed by its entries. CREATOR reads the values back in exactly
 * that order, so adding or moving a field needs the same change on both sides.
 */
package com.cyvator.core.rating

import android.os.Parcel
import android.os.Parcelable

class InstructorReviewDataModel(
    val id: String,
    val averageRating: Float,
    private val reviewCount: Int,
    private val positiveReviewCount: Int,
    private val negativeReviewCount: Int,
    private val punctualityScore: Int,
    private val communicationScore: Int,
    private val skillScore: Int,
    val badges: List<InstructorBadgeModel>,
    private val tags: List<InstructorTagModel>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeFloat(this.averageRating)
        parcel.writeInt(this.reviewCount)
        parcel.writeInt(this.positiveReviewCount)
        parcel.writeInt(this.negativeReviewCount)
        parcel.writeInt(this.punctualityScore)
        parcel.writeInt(this.communicationScore)
        parcel.writeInt(this.skillScore)
        // Each list is a size int followed by its entries written inline; for example, two badges
        // and no tags produce 2, badge, badge, then 0.
        parcel.writeInt(this.badges.size)
        for (badgesDto in this.badges) {
            badgesDto.writeToParcel(parcel, flags)
        }
        parcel.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstructorReviewDataModel> = object : Parcelable.Creator<InstructorReviewDataModel> {
            override fun createFromParcel(parcel: Parcel): InstructorReviewDataModel {
                // Constructor arguments are evaluated left to right, so these reads follow the
                // write order: id, rating, the six counts and scores, then the two lists.
                return InstructorReviewDataModel(
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    ArrayList<InstructorBadgeModel>().apply {
                        // repeat uses the size int just read, and each badge consumes its own
                        // title and URL strings through InstructorBadgeModel.CREATOR.
                        repeat(parcel.readInt()) {
                            val instructorBadgeDto = InstructorBadgeModel.CREATOR.createFromParcel(parcel)
                            this.add(instructorBadgeDto)
                        }
                    },
                    ArrayList<InstructorTagModel>().apply {
                        // Tags come after the badges; each InstructorTagModel reads its name
                        // string and its count int.
                        repeat(parcel.readInt()) {
                            val instructorTagDto = InstructorTagModel.CREATOR.createFromParcel(parcel)
                            this.add(instructorTagDto)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<InstructorReviewDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
