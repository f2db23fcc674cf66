package app.rewards3

import com.cyvator.api.entities.UserReward

/**
 * Listener of the points tabs: the tab pager's button, the join action, "show more", the info
 * button, and a reward or the member's rewards opened from a tab.
 */
interface ActionCallback {

    fun c()

    fun onJoinAction()

    fun showMore()

    fun showInfo()

    fun openFeaturedReward(reward: UserReward)

    fun onRewardDetail(reward: UserReward)

    fun onMyRewards()
}
