/*
 * Converts an API goal into a cached UserGoal, parsing its period through GoalFrequency.fromValue.
 */
package app.mapping

import com.cyvator.api.entities.Goal
import com.cyvator.core.cache.UserGoal

fun Goal.toUserGoal() = UserGoal(
    id, target, progress, unit, GoalFrequency.fromValue(period), isUserConfigurable,
    targetMin, targetMax, startDate
)
