/*
 * Models a class review: whether a review was requested, its questions and the last completed
 * booking. getItems turns the questions into ReviewItem rows that end with a footer, and
 * getUnansweredQuestions picks out the questions with no tags. The Parcelable code writes the
 * questions as a count followed by each entry, so CREATOR can read them back in the same order.
 */
package com.cyvator.core.rating

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.api.entities.reviews.LastCompletedBooking

data class ClassReview(
    val isReviewRequested: Boolean,
    val questions: List<QuestionModel>,
    val lastCompletedBooking: LastCompletedBooking?
) : Parcelable {

    // All questions are listed once any of them has tags; otherwise a single empty item is shown
    fun getItems(): List<ReviewItem> {
        // A question counts as tagged if either its negative or its positive tag list is
        // non-empty.
        val questionsWithTags = questions.filter { question ->
            question.tags.negative.isNotEmpty() || question.tags.positive.isNotEmpty()
        }
        val empty = ReviewItem.Empty(1)

        // Example: three questions of which only one has tags give three Question rows plus the
        // footer, four items; no tagged questions, or an empty question list, give Empty plus the
        // footer.
        val list = if (questionsWithTags.isNotEmpty()) questions.map { question ->
            ReviewItem.Question(question.id)
        } else listOf(empty)

        // Footer is appended in every case, so the result always has at least two items.
        return list + listOf(ReviewItem.Footer)
    }

    /**
     * Selects exactly the questions that the tagged filter in getItems leaves out: those with both
     * tag lists empty.
     */
    fun getUnansweredQuestions(): List<QuestionModel> = questions.filter { question ->
        question.tags.negative.isEmpty() && question.tags.positive.isEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (this.isReviewRequested) 1 else 0)
        // Questions are written as a count and then each one inline, without class names; CREATOR
        // reads the count and calls QuestionModel.CREATOR that many times.
        parcel.writeInt(this.questions.size)
        for (questionModel in this.questions) {
            questionModel.writeToParcel(parcel, flags)
        }
        // writeParcelable records the class name and accepts null, so the nullable booking is read
        // back through readParcelable with this class's loader.
        parcel.writeParcelable(this.lastCompletedBooking, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassReview> = object : Parcelable.Creator<ClassReview> {
            override fun createFromParcel(parcel: Parcel): ClassReview {
                val isReviewRequested = parcel.readInt() != 0
                return ClassReview(
                    isReviewRequested,
                    ArrayList<QuestionModel>().apply {
                        repeat(parcel.readInt()) {
                            add(QuestionModel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readParcelable(ClassReview::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ClassReview?> {
                return arrayOfNulls(size)
            }
        }
    }
}
