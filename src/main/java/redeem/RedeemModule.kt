package redeem

import com.cyvator.api.entities.UserReward

/**
 * One module of the reward detail list: the reward's header, or one redeemable pass of it.
 * Holds only what the detail rows read.
 */
sealed class RedeemModule {

    data class HeaderModule(
        val reward: UserReward?,
        val title: String,
        val description: String?,
        val rewardText: String?,
        val iconUrl: String
    ) : RedeemModule()

    data class RedeemItemModule(
        val reward: UserReward?,
        val index: Int,
        val title: String?,
        val isRedeemed: Boolean,
        val isExpired: Boolean,
        val isEnabled: Boolean,
        val iconUrl: String
    ) : RedeemModule()
}
