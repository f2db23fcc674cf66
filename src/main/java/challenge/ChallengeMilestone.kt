/*
 * Describes one challenge milestone: a numeric goal, day and month limits, a prize and optional
 * images.
 */
package challenge

data class ChallengeMilestone(
    val title: String,
    val description: String,
    val goal: Int,
    val completedWithinDays: Int,
    val prize: String,
    val prizeImage: String?,
    val unAchievedMilestoneImage: String?,
    val completedWithinMonths: Int
)
