package com.cyvator.fendetra.redeem

import com.cyvator.api.entities.UserReward
import com.cyvator.core.fendetra.entities.RedeemFormDto

/**
 * What the redeem form tells its view model: the reward and pass it opened for, and the filled
 * form when the member submits it.
 */
sealed class RedeemFormIntent {
    data class Init(val reward: UserReward, val redeemIndex: Int) : RedeemFormIntent()
    data class RedeemClicked(val formData: RedeemFormDto) : RedeemFormIntent()
}
