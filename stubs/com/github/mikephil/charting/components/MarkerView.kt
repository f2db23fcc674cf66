// Stand-in for MPAndroidChart's marker view (com.github.mikephil.charting.components.MarkerView): a
// layout drawn over the chart at the highlighted entry. The app's ChartMarkerView extends it.
package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {

    init {
        LayoutInflater.from(context).inflate(layoutResource, this, true)
    }

    /** Called with the highlighted entry before drawing; measures and lays out the content. */
    open fun refreshContent(e: Entry, highlight: Highlight?) {
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** Where the marker's corner lies relative to the drawing point; none by default. */
    open fun getOffset(): MPPointF = MPPointF(0f, 0f)

    /** The offset for drawing at this point. */
    open fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF = getOffset()

    /** Draws the marker with its offset applied at the point. */
    open fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        if (canvas == null) return
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        val saved = canvas.save()
        canvas.translate(posX + offset.x, posY + offset.y)
        draw(canvas)
        canvas.restoreToCount(saved)
    }
}
