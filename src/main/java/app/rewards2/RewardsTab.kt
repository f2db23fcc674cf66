package app.rewards2

/**
 * Enumerates the different tabs of the rewards screen: class points, points, and rewards.
 */
enum class RewardsTab(val index: Int) {
    /**
     * The index values are positional and must stay 0, 1, 2 to match tab order.
     */
    CLASS_POINTS(0), POINTS(1), REWARDS(2);
}
