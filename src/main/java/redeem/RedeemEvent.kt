package redeem

import com.cyvator.api.entities.UserReward

/**
 * What the reward detail screen tells its view model: the reward it opened with, a tap on its
 * redeem button, a tap on one pass, and the member's agreement to redeem that pass.
 */
sealed class RedeemEvent {
    data class InitEvent(val reward: UserReward, val isActivity: Boolean) : RedeemEvent()
    object Dismissed : RedeemEvent()
    data class RedeemItemTapped(val index: Int) : RedeemEvent()
    data class RedeemItemAgreed(val index: Int) : RedeemEvent()
}
