package redeem

import com.cyvator.api.entities.UserReward

/**
 * One module of the reward detail list: the reward's header, or one redeemable pass of it. The
 * screen lists the modules by [id]: the header first, then the passes in index order.
 */
sealed class RedeemModule(val id: Int) {

    data class HeaderModule(
        val reward: UserReward?,
        val subtitle: String,
        val headerImage: String?,
        val headerIcon: String,
        val headerLabel: String
    ) : RedeemModule(0) {
        // The names the header row reads.
        val title: String get() = headerLabel
        val description: String get() = subtitle
        val rewardText: String? get() = reward?.rewardsText
        val iconUrl: String get() = headerIcon
    }

    data class RedeemItemModule(
        val reward: UserReward?,
        val index: Int,
        val title: String?,
        val isCheckboxChecked: Boolean,
        val disableRedeem: Boolean,
        val enabled: Boolean,
        val headerIcon: String
    ) : RedeemModule(index + 1) {
        // The names the pass row reads.
        val isRedeemed: Boolean get() = isCheckboxChecked
        val isExpired: Boolean get() = disableRedeem
        val isEnabled: Boolean get() = enabled
        val iconUrl: String get() = headerIcon
    }
}
