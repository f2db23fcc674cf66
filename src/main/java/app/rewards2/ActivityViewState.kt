/*
 * Immutable state snapshot for ActivityViewModel; every field has a default, so
 * ActivityViewState() gives the initial not-loading, all-null state its base uses.
 */
package app.rewards2

import com.cyvator.api.entities.UserReward

data class ActivityViewState(
    val isLoading: Boolean = false,
    val error: String? = null, val featuredReward: UserReward? = null,
    val earnedRewards: List<UserReward>? = null,
    val upcomingRewards: List<UserReward>? = null
) {
    override fun toString(): String =
        "ViewState(isLoading=$isLoading, error=$error, featuredReward=$featuredReward, earnedRewards=$earnedRewards, upcomingRewards=$upcomingRewards)"
}
