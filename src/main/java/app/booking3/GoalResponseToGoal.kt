/*
 * Unwraps the Goal carried in a GoalResponse, for use as a mapping function.
 */
package app.booking3

import com.cyvator.api.entities.Goal
import com.cyvator.api.entities.response.GoalResponse

internal object GoalResponseToGoal : (GoalResponse) -> Goal {
    override fun invoke(response: GoalResponse): Goal = response.goal
}
