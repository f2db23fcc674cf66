/*
 * Carries one answer to a booking review question: a question id, a sequence number, a star count
 * and a list of tag ids, under the snake_case keys Gson uses. writeToParcel and
 * ParcelCreator.createFromParcel must agree on field order, because the parcel holds only bare
 * ints with no names.
 */
package com.cyvator.api.entities.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuestionResponseRequest(
        @field:SerializedName("booking_review_question_id")
        private val bookingReviewQuestionId: Int,
        @field:SerializedName("seq")
        private val seq: Int,
        @field:SerializedName("stars")
        private val stars: Int,
        @field:SerializedName("tag_ids")
        private val tagIds: List<Int>
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.bookingReviewQuestionId)
        out.writeInt(this.seq)
        out.writeInt(this.stars)
        // The tag list is written as a count followed by that many ints, so [4, 7] becomes 2, 4,
        // 7. The reader uses the count to know how many ints belong to the list, and an empty list
        // writes only 0.
        out.writeInt(this.tagIds.size)
        for (v in this.tagIds) {
            out.writeInt(v)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<QuestionResponseRequest> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<QuestionResponseRequest> {
        override fun createFromParcel(parcel: Parcel): QuestionResponseRequest {
            // Reads in the order writeToParcel wrote: question id, seq, stars, then the tag count.
            val readInt = parcel.readInt()
            val readInt2 = parcel.readInt()
            val readInt3 = parcel.readInt()
            val readInt4 = parcel.readInt()
            val arrayList = ArrayList<Int>(readInt4)
            for (i in 0 until readInt4) {
                arrayList.add(parcel.readInt())
            }
            return QuestionResponseRequest(readInt, readInt2, readInt3, arrayList)
        }

        override fun newArray(size: Int): Array<QuestionResponseRequest?> {
            return arrayOfNulls(size)
        }
    }
}
