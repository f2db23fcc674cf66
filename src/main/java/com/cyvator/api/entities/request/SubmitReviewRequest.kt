/*
 * Bundles a review of one booking: the booking and instructor ids plus a list of
 * QuestionResponseRequest answers, serialized by Gson under the given keys. The parcel holds two
 * strings, a count, and then each answer written inline by its own writeToParcel. ParcelCreator
 * reads them back in that order by passing the shared parcel to QuestionResponseRequest.CREATOR
 * once per answer.
 */
package com.cyvator.api.entities.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubmitReviewRequest(
        @field:SerializedName("booking_clubready_id")
        private val bookingClubreadyId: String,
        @field:SerializedName("instructor_clubready_id")
        private val instructorClubreadyId: String,
        @field:SerializedName("question_responses")
        private val questionResponses: List<QuestionResponseRequest>
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bookingClubreadyId)
        out.writeString(instructorClubreadyId)
        // The answers are written inline with no markers between them, so this count is the only
        // thing that tells the reader where the list ends.
        out.writeInt(questionResponses.size)
        for (questionResponse in questionResponses) {
            questionResponse.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SubmitReviewRequest> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<SubmitReviewRequest> {
        override fun createFromParcel(parcel: Parcel): SubmitReviewRequest {
            val bookingClubreadyId = parcel.readString()!!
            val instructorClubreadyId = parcel.readString()!!
            val size = parcel.readInt()
            // Each createFromParcel call moves the shared parcel past one answer, so the calls
            // must run one after another. For a size of 2, the first call reads the first answer's
            // ints and the second call reads the next answer's.
            val questions = (0 until size).mapTo(ArrayList<QuestionResponseRequest>(size)) {
                QuestionResponseRequest.CREATOR.createFromParcel(parcel)
            }
            return SubmitReviewRequest(
                    bookingClubreadyId,
                    instructorClubreadyId,
                    questions)
        }

        override fun newArray(size: Int): Array<SubmitReviewRequest?> {
            return arrayOfNulls(size)
        }
    }
}
