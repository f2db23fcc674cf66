/*
 * Pairs an optional gender with display text; toString returns only the text.
 */
package app.actions

import com.cyvator.api.entities.Gender

data class GenderValue(
    val gender: Gender?,
    val value: String
) {
    override fun toString(): String = value
}
