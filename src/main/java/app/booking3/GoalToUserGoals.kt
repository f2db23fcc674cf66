/*
 * Converts one Goal to a UserGoal and returns it as a single-element list.
 */
package app.booking3

import app.mapping.toUserGoal
import com.cyvator.api.entities.Goal
import com.cyvator.core.cache.UserGoal

internal object GoalToUserGoals : (Goal) -> List<UserGoal> {
    override fun invoke(goal: Goal): List<UserGoal> = listOf(goal.toUserGoal())
}
