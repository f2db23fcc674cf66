/*
 * Draws an underline under a CommonLabel as a colored CommonImageView, 1dp high, added to the
 * label's parent and constrained to the label's start, end and bottom. The view is created once,
 * kept in underlineView, shown again on later calls and hidden with GONE.
 */
package app.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.ColorIds
import com.cyvator.core.DimensionUtils
import com.cyvator.xpass.common.CommonImageView
import com.cyvator.xpass.common.CommonLabel

fun CommonLabel.addUnderline(padding: Int = 5, colour: Int = ColorIds.underline) {
    when {
        // Once the view exists, later calls only make it visible, so a different padding or colour
        // passed then has no effect.
        underlineView != null -> underlineView?.visibility = View.VISIBLE
        else -> {
            val originalId = id
            // The cast throws if the parent is not a ViewGroup. The constraints assume that parent
            // lays out ConstraintLayout params.
            val progressBarParent = parent as ViewGroup

            // The padding is added on both sides and used as raw pixels. For example, padding 5
            // and text 100 px wide give an underline 110 px wide.
            val paddingPixels = padding * 2
            val pixelWidth = this.measureTextWidth() + paddingPixels
            underlineView = CommonImageView(context).apply {
                layoutParams =
                    ConstraintLayout.LayoutParams(pixelWidth, DimensionUtils.dpToPx(1f)).apply {
                        startToStart = originalId
                        endToEnd = originalId
                        topToBottom = originalId
                    }
                setColorRes(colour)
            }
            progressBarParent.addView(underlineView)
        }
    }
}

fun CommonLabel.hideUnderline() {
    underlineView?.visibility = View.GONE
}

fun CommonLabel.measureTextWidth(): Int {
    val bounds = Rect()
    // Measures the bounds of the whole current text with the label's paint, not the laid-out view
    // width.
    paint.getTextBounds(text.toString().toCharArray(), 0, text.length, bounds)
    return bounds.width()
}
