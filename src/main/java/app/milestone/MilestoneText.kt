package app.milestone

import android.content.Context
import com.cyvator.R
import com.cyvator.core.home.entities.Milestone

/**
 * Texts of a class-count milestone.
 */
object MilestoneText {

    /** The badge's label: the classes the milestone counts, e.g. "10 classes". */
    fun formatMilestoneTitle(milestone: Milestone, context: Context): String =
        milestone.threshold.toString() + " " + context.resources.getQuantityString(R.plurals.text_class, milestone.threshold)

    /**
     * The progress line, e.g. "7 of 10 classes"; a complete milestone shows its threshold.
     */
    fun formatMilestoneSubtitle(milestone: Milestone, context: Context): String =
        context.getString(
            R.string.milestone_progress_subtitle,
            minOf(milestone.progress, milestone.threshold),
            milestone.threshold
        )
}
