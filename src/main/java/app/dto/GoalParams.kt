/*
 * Gson model of a goal, serialised under the keys "goalId" and "goalTarget".
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class GoalParams(
    @SerializedName("goalId")
    val id: String,
    @SerializedName("goalTarget")
    val target: Int
)
