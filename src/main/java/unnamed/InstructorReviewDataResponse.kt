/*
 * Carries an instructor's rating summary, parsed by Gson, with per-star counts and nested badge
 * and tag lists, and moves it through a Parcel. writeToParcel writes the scalar fields first, then
 * each list as a count followed by its elements. The private constructor reads back that same
 * sequence and hands each element to the nested type's CREATOR.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InstructorReviewDataResponse(
    @SerializedName("average_rating") val averageRating: String,
    @SerializedName("total_review_count") val totalReviewCount: Int,
    @SerializedName("five_star_review_count") val fiveStarReviewCount: Int,
    @SerializedName("four_star_review_count") val fourStarReviewCount: Int,
    @SerializedName("three_star_review_count") val threeStarReviewCount: Int,
    @SerializedName("two_star_review_count") val twoStarReviewCount: Int,
    @SerializedName("one_star_review_count") val oneStarReviewCount: Int,
    @SerializedName("badges") val badges: List<InstructorBadgeResponse>,
    @SerializedName("tags") val tags: List<InstructorTagResponse>
) : Parcelable {

    private constructor(input: Parcel) : this(
        input.readString()!!,
        input.readInt(),
        input.readInt(),
        input.readInt(),
        input.readInt(),
        input.readInt(),
        input.readInt(),
        input.readInt().let { size ->
            val instructorBadgeList = ArrayList<InstructorBadgeResponse>(size)
            // The count read just before sets how many badge records follow; a count of zero gives
            // an empty list and reads nothing more.
            for (i in 0 until size) {
                instructorBadgeList.add(InstructorBadgeResponse.CREATOR.createFromParcel(input))
            }
            instructorBadgeList
        },
        input.readInt().let { size ->
            val instructorTagList = ArrayList<InstructorTagResponse>(size)
            for (i in 0 until size) {
                instructorTagList.add(InstructorTagResponse.CREATOR.createFromParcel(input))
            }
            instructorTagList
        }
    )

    /**
     * The order here must match the private constructor field by field, or every later value is
     * read from the wrong place.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(averageRating)
        out.writeInt(totalReviewCount)
        out.writeInt(fiveStarReviewCount)
        out.writeInt(fourStarReviewCount)
        out.writeInt(threeStarReviewCount)
        out.writeInt(twoStarReviewCount)
        out.writeInt(oneStarReviewCount)
        // The count goes first so the reader knows where badges end and tags begin; for example,
        // two badges write 2, then two title and URL pairs, then the tag count.
        out.writeInt(badges.size)
        badges.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(tags.size)
        tags.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        class ReviewDataCreator : Parcelable.Creator<InstructorReviewDataResponse> {
            override fun createFromParcel(input: Parcel): InstructorReviewDataResponse {
                return InstructorReviewDataResponse(input)
            }

            override fun newArray(size: Int): Array<InstructorReviewDataResponse?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<InstructorReviewDataResponse> = ReviewDataCreator()
    }
}
