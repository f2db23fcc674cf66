/*
 * Converts instructor review responses into rating models: badges and tags are copied field by
 * field, and review data is reduced to an average plus positive and negative counts.
 */
package app.review

import com.cyvator.core.rating.InstructorBadgeModel
import com.cyvator.core.rating.InstructorReviewDataModel
import com.cyvator.core.rating.InstructorTagModel
import unnamed.InstructorBadgeResponse
import unnamed.InstructorReviewDataResponse
import unnamed.InstructorTagResponse

internal fun InstructorBadgeResponse.toBadgeModel(): InstructorBadgeModel {
    return InstructorBadgeModel(title = title, instructorBadgeImageUrl = instructorBadgeImageUrl)
}

internal fun InstructorReviewDataResponse.toReviewDataModel(
    instructorId: String
): InstructorReviewDataModel {
    // An unparsable averageRating such as "abc" becomes 0f instead of throwing. With 5 five-star,
    // 3 four-star, 2 three-star and 1 one-star review the result is 8 positive and 1 negative, so
    // three-star reviews count toward neither. The three scores are always 0.
    return InstructorReviewDataModel(
        id = instructorId,
        averageRating = averageRating.toFloatOrNull() ?: 0f,
        reviewCount = totalReviewCount,
        positiveReviewCount = fiveStarReviewCount + fourStarReviewCount,
        negativeReviewCount = twoStarReviewCount + oneStarReviewCount,
        punctualityScore = 0,
        communicationScore = 0,
        skillScore = 0,
        badges = badges.map { it.toBadgeModel() },
        tags = tags.map { it.toTagModel() }
    )
}

internal fun InstructorTagResponse.toTagModel(): InstructorTagModel {
    return InstructorTagModel(name = name, count = count)
}
