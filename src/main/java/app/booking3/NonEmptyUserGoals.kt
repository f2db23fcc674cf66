/*
 * Returns the goal list unchanged, but throws IllegalStateException with the message "Stale data
 * present" when the list is empty.
 */
package app.booking3

import com.cyvator.core.cache.UserGoal

internal object NonEmptyUserGoals : (List<UserGoal>) -> List<UserGoal> {
    override fun invoke(items: List<UserGoal>): List<UserGoal> =
        items.also { if (it.isEmpty()) error("Stale data present") }
}
