package com.cyvator.core.rating

/**
 * One page of the class rating screen: a question by its id, the single page shown when no
 * question has tags, or the closing page.
 */
sealed class ReviewItem {
    data class Question(val questionId: Int) : ReviewItem()
    data class Empty(val count: Int) : ReviewItem()
    object Footer : ReviewItem()
}
