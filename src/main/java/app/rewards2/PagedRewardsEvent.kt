/*
 * Inputs for PagedRewardsViewModel: Initial, and ViewReward carrying the chosen reward.
 */
package app.rewards2

import com.cyvator.api.entities.UserReward

sealed class PagedRewardsEvent {
    object Initial : PagedRewardsEvent()
    data class ViewReward(val reward: UserReward) : PagedRewardsEvent()
}
