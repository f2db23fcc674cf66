/*
 * Inputs for PagedRewardHistoryViewModel: Initial, and ViewReward carrying the chosen reward.
 */
package app.rewards2

import com.cyvator.api.entities.UserReward

sealed class PagedRewardHistoryEvent {
    object Initial : PagedRewardHistoryEvent()
    data class ViewReward(val reward: UserReward) : PagedRewardHistoryEvent()
}
