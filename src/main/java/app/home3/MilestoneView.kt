package app.home3

import com.cyvator.core.home.entities.Milestone

/**
 * Home view for a milestone and its progress toward a total length.
 */
interface MilestoneView : HomeBaseView {
    fun showMilestone(milestone: Milestone)
    fun updateProgress(progress: Int, totalLength: Int)
}
