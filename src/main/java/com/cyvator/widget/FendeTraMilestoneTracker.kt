package com.cyvator.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.cyvator.fendetra.milestone.PointsMilestone

/**
 * Paints one ring drawable, chosen by the current PointsMilestone, across the whole view. The
 * milestone starts as BASIC. setMilestone stores the new milestone and invalidates the view, so
 * onDraw paints the matching ring.
 */
class FendeTraMilestoneTracker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyle, defStyleRes) {

    private var milestone = PointsMilestone.BASIC

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun drawRing(canvas: Canvas) {
        // The drawable is loaded again on each draw and stretched to the full canvas size.
        context.resources.getDrawable(milestone.resRingId, null).run {
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
        }
    }

    fun setMilestone(milestone: PointsMilestone) {
        this.milestone = milestone
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawRing(canvas)
    }

}
