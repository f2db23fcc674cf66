/*
 * Goal set from home, sent under the key "Goal" with a GoalSet label.
 */
package analytics.events

import app.dto.GoalParams

data class HomeSetGoalEvent(val goal: GoalParams) : AnalyticsEvent("home_set goal") {
    override val parameters
        get() = mapOf("Goal" to goal)

    override fun toString(): String = "GoalSet(goal=$goal)"
}
