/*
 * Draws a challenge's milestones as dots in contentLayout, with goal labels in footerLayout. Each
 * view is wrapped in a MilestonePoint, and horizontal placement waits for a posted pass that reads
 * the laid-out width and offsets each view by its goal. With more than 12 milestones, a run after
 * the first is hidden and one label shows a between icon.
 */
package app.insets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.cyvator.R
import app.ui.binding.SliderBinding
import challenge.Challenge

fun SliderBinding.bindMilestones(context: Context, challenge: Challenge) {
    val dotSize = context.resources.getDimensionPixelSize(R.dimen.milestone_dot_size)
    // With many milestones, the ones between the first and dotSpace are hidden
    val useBetweenMode = challenge.milestones.size - 10 > 2
    // 15 milestones give 10 and 30 give 20. Up to 20 milestones it stays 10, so the hidden indices
    // run from 1 to dotSpace - 1.
    val dotSpace = when {
        challenge.milestones.size - 10 > 10 -> challenge.milestones.size - 10
        else -> 10
    }

    // With dotSpace 10 this is 4, so index 4's label is the one visible inside the hidden run and
    // carries the between icon.
    val midPoint = (dotSpace - 1) / 2

    val dotPoints = createDotViews(
        context = context,
        layout = contentLayout,
        challenge = challenge,
        dotSize = dotSize,
        useBetweenMode = useBetweenMode,
        dotSpace = dotSpace
    )

    contentLayout.postConstraints(dotPoints, dotSize)

    val labelPoints = createLabelViews(
        context = context,
        container = footerLayout,
        challenge = challenge,
        labelWidth = context.resources.getDimensionPixelSize(R.dimen.milestone_label_width),
        dotSize = dotSize,
        useBetweenMode = useBetweenMode,
        midPoint = midPoint,
        dotSpace = dotSpace
    )

    footerLayout.postConstraints(labelPoints, dotSize)
}

private fun createDotViews(
    context: Context,
    layout: ConstraintLayout,
    challenge: Challenge,
    dotSize: Int,
    useBetweenMode: Boolean,
    dotSpace: Int
): List<MilestonePoint> {
    val drawable = ContextCompat.getDrawable(context, R.drawable.milestone_dot)
    val tint = ContextCompat.getColorStateList(context, R.color.milestone_dot_tint)

    return challenge.milestones.mapIndexed { index, milestone ->
        View(context).apply {
            // A generated id lets applyConstraints address each view in its ConstraintSet.
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(dotSize, dotSize)
            background = drawable
            backgroundTintList = tint
            if (useBetweenMode && index in 1 until dotSpace) visibility = View.GONE
        }.also { layout.addView(it) }.let { MilestonePoint(milestone, it) }
    }
}

fun createLabelViews(
    context: Context,
    container: ConstraintLayout,
    challenge: Challenge,
    labelWidth: Int,
    dotSize: Int,
    useBetweenMode: Boolean,
    midPoint: Int,
    dotSpace: Int
): List<MilestonePoint> {
    return challenge.milestones.mapIndexed { index, milestone ->
        TextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            text = when {
                useBetweenMode && index == midPoint -> context.getString(R.string.icon_between)
                useBetweenMode && index in 1 until dotSpace -> {
                    visibility = View.GONE
                    ""
                }

                else -> milestone.goal.toString()

            }
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            // Moves the label left by half its width and right by half a dot to centre it under
            // its dot. A width of 120 and a dot of 40 give -40.
            translationX = -(labelWidth / 2).toFloat() + (dotSize / 2)
        }.also { container.addView(it) }.let { MilestonePoint(milestone, it) }
    }
}

private fun ConstraintLayout.postConstraints(
    milestonePoints: List<MilestonePoint>,
    dotSize: Int
) {
    // Deferred until after layout, because applyConstraints needs the container's measured width.
    post {
        applyConstraints(this, milestonePoints, dotSize)
    }
}

private fun applyConstraints(
    container: ConstraintLayout,
    milestonePoints: List<MilestonePoint>,
    dotSize: Int
) {
    ConstraintSet().apply {
        // Copies the children's existing constraints before new connections are added.
        clone(container)
        milestonePoints.forEach { milestonePoint ->
            connect(milestonePoint.view.id, 3, container.id, 3, 0)
            connect(milestonePoint.view.id, 4, container.id, 4, 0)

            val maxGoal = milestonePoints.maxOf { it.milestone.goal }
            val availableWidth = container.width - dotSize
            // This is integer division, so the largest goal must be non-zero. Width 1000 with a
            // dot of 40 leaves 960, and a largest goal of 12 gives 80 px per unit, so goal 6 sits
            // 480 px from the start.
            val segmentWidth = availableWidth / maxGoal

            connect(
                milestonePoint.view.id,
                ConstraintSet.START,
                container.id,
                ConstraintSet.START,
                segmentWidth * milestonePoint.milestone.goal
            )
        }
        applyTo(container)
        container.invalidate()
    }
}
