/*
 * One-off events for the points screen: retry and dismiss.
 */
package points.state

sealed class PointsEffect {
    object Retry : PointsEffect()
    object Dismiss : PointsEffect()
}
