package app.performance

import com.cyvator.core.home.entities.Milestone
import performance.StatCategory

/**
 * [PerformanceEvent] View Events that will trigger on user action.
 *
 * @property CategorySelected Event triggered on category button selected.
 * @property MilestoneView Event triggered on milestone clicked.
 * @property DurationChange Event triggered on moving time.(previous/next)
 */
sealed class PerformanceEvent {
    /**
     * These objects carry no data; two sends of the same event are indistinguishable, so a handler
     * cannot tell them apart.
     */
    object Back : PerformanceEvent()
    object Cancel : PerformanceEvent()
    object Reload : PerformanceEvent()
    /**
     * Refresh and Reload are distinct events, and each needs its own branch wherever events are
     * matched.
     */
    object Refresh : PerformanceEvent()
    object Save : PerformanceEvent()
    /**
     * Share is also declared in MenuAction; the two are separate types, and one never matches the
     * other.
     */
    object Share : PerformanceEvent()

    /**
     * Event triggered on milestone clicked.
     *
     * @property milestone selected milestone data.
     */
    data class MilestoneView(
        val milestone: Milestone
    ) : PerformanceEvent()

    /**
     * Event triggered on category button selected.
     *
     * @property category Selected [StatCategory].
     */
    data class CategorySelected(
        val category: StatCategory
    ) : PerformanceEvent()

    /**
     * Event triggered on user action of moving time.
     *
     * @property movePrevious true if user action is moving to the previous time.
     */
    data class DurationChange(
        val movePrevious: Boolean
    ) : PerformanceEvent()

    /**
     * Event triggered on goal updated.
     *
     * @property goalId Goal id.
     * @property target Updated target value.
     */
    data class UpdateGoal(
        val goalId: String,
        val target: Int
    ) : PerformanceEvent()
}
