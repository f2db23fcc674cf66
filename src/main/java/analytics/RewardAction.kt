/*
 * Reward screen call-to-action kinds, each with a button label or none.
 */
package analytics

internal enum class RewardAction(val label: String?) {
    REDEEM_IN_XPASS("Redeem In XPASS"),
    EARN_REWARDS("Earn Rewards"),
    USE_AT_STUDIO("Use At Studio"),
    NONE(null)
}
