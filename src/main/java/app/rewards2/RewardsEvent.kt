package app.rewards2

import com.cyvator.api.entities.UserReward

/**
 * Events the rewards view model handles. PageSelected and TabSelected both carry a tab but are
 * separate cases, so handlers must cover each.
 */
sealed class RewardsEvent {
    object Init : RewardsEvent()
    object Refresh : RewardsEvent()
    data class PageSelected(val tab: RewardsTab) : RewardsEvent()
    object Retry : RewardsEvent()
    object Dismiss : RewardsEvent()
    /** User tapped join today **/
    object JoinToday : RewardsEvent()
    /** User tapped tab **/
    data class TabSelected(val tab: RewardsTab) : RewardsEvent()
    /** User tapped an activity **/
    data class ViewActivityDetail(val reward: UserReward) : RewardsEvent()
    /**
     * Back and Close are distinct objects and are not interchangeable in a when branch.
     */
    object Back : RewardsEvent()
    object Close : RewardsEvent()
    /** User tapped a reward **/
    data class ViewRewardDetail(val reward: UserReward) : RewardsEvent()
}
