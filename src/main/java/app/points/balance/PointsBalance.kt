package app.points.balance

/**
 * The member's points balance as the xpass home's balance row shows it; a skeleton balance stands
 * in while the balance loads.
 */
data class PointsBalance(
    val points: Int,
    val isSkeleton: Boolean = false,
)
