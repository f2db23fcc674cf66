/*
 * Sealed family of question targets, each with an integer id; Unknown always uses 11.
 */
package com.cyvator.core.rating

sealed class QuestionTarget(open val id: Int) {
    data class Questions(override val id: Int): QuestionTarget(id)
    data class QuestionWithTags(override val id: Int): QuestionTarget(id)

    object Unknown: QuestionTarget(11)
}
