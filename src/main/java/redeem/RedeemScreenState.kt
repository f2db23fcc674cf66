package redeem

/**
 * The reward detail screen's state: its modules, the redeem button's label and flags, and the
 * lock icon shown on a reward the member cannot redeem yet.
 */
data class RedeemScreenState(
    val isLoading: Boolean = false,
    val modules: List<RedeemModule> = emptyList(),
    val redeemCta: String? = null,
    val showRedeem: Boolean = false,
    val disableRedeem: Boolean = false,
    val showLockIcon: Boolean = false
)
