/*
 * Builds a question model from an API question, pairing its raw tags with an unanswered response
 * model that holds mapped, unselected copies of those tags.
 */
package app.review

import com.cyvator.api.entities.reviews.Question
import com.cyvator.core.rating.QuestionModel
import com.cyvator.core.rating.TagModel
import com.cyvator.core.rating.UserQuestionResponseModel

internal fun Question.toQuestionModel(): QuestionModel {
    val positiveTags: List<TagModel> = tags.positive.map { it.toTagModel() }
    val negativeTags: List<TagModel> = tags.negative.map { it.toTagModel() }
    // Stars start null, so the response reads as not yet rated.
    val userQuestionTags: UserQuestionResponseModel = UserQuestionResponseModel(
        stars = null,
        positiveTags = positiveTags,
        negativeTags = negativeTags
    )
    return QuestionModel(
        id = id,
        text = text,
        tags = tags,
        userResponseModel = userQuestionTags
    )
}
