/*
 * Base holder with the shared state logic: bindState decides which ChallengeStyler callbacks a
 * subclass runs, and progressText builds the attended-of-total label.
 */
package challenge.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.R
import challenge.Challenge
import kotlin.math.min

abstract class ChallengeViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view), ChallengeStyler {
    /**
     * The total is the largest milestone goal, or 0 with no milestones, and attended is capped at
     * it. For example, goals 5 and 10 with 12 attendances give 10 of 10.
     */
    protected fun progressText(
        context: Context,
        challenge: Challenge,
    ): CharSequence {
        val count = challenge.milestones.maxOfOrNull { it.goal } ?: 0
        val attended = min(challenge.attendanceCount, count).toString()
        val total = count.toString()
        return context.getString(R.string.your_progress_format, attended, total)
    }

    /**
     * Content is chosen before style in both branches. Compact rows always show progress and use
     * the inactive style unless achieved. Full rows show progress only when opted in, otherwise
     * the description, and use the pending style unless achieved.
     */
    fun bindState(
        isCompact: Boolean,
        context: Context,
        challenge: Challenge,
        challengeEndDate: TextView,
    ) {
        // Handled by sub-classes
        if (isCompact) {
            showProgress(context, challenge)
            if (challenge.achieved) {
                applyCompletedStyle(context)
            } else {
                applyInactiveStyle(context)
            }
        } else {
            if (challenge.optedIn) {
                showProgress(context, challenge)
            } else {
                showDescription(context, challenge)
            }
            if (challenge.achieved) {
                applyCompletedStyle(context)
            } else {
                applyPendingStyle(context)
            }
        }
        // The caller's end-date view is hidden when hideEndDate is set, whatever text it holds.
        challengeEndDate.isVisible = !challenge.hideEndDate
    }
}
