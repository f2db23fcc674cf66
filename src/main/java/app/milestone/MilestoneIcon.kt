package app.milestone

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.cyvator.R
import com.cyvator.core.home.entities.Milestone

/**
 * The badge of a class-count milestone: the milestone icon, dimmed until it is complete.
 */
object MilestoneIcon {

    fun getMilestoneIcon(milestone: Milestone, context: Context): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_milestone)?.mutate()?.apply {
            alpha = if (milestone.isComplete) 255 else 96
        }
}
