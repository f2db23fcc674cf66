package app.rewards3

import com.cyvator.api.entities.UserReward

/**
 * Listener of the points tab: a way to earn points or an activity was tapped, or the member asked
 * for all of their activity.
 */
interface PointsTabListener {

    fun onMyActivitySelected()

    fun onRewardClicked(reward: UserReward)

    fun onActivityClicked(reward: UserReward)
}
