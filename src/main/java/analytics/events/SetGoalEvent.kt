/*
 * Goal set from activity, sent under the key "Goal" with a SetGoal label.
 */
package analytics.events

import app.dto.GoalParams

data class SetGoalEvent(val goal: GoalParams) : AnalyticsEvent("activity_tap set goal") {
    override val parameters
        get() = mapOf("Goal" to goal)

    override fun toString(): String = "SetGoal(goal=$goal)"
}
