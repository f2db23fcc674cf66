// Stand-in for MPAndroidChart's bar renderer (com.github.mikephil.charting.renderer
// .BarChartRenderer): draws each bar of a BarChart, and the highlighted one in its highlight colour.
// A subclass changes the bar's shape through drawBar.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.ViewPortHandler

open class BarChartRenderer(
    protected val chart: BarChart,
    protected val animator: ChartAnimator,
    protected val viewPortHandler: ViewPortHandler,
) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    open fun drawData(canvas: Canvas) {
        val data = chart.getData() ?: return
        for (dataSet in data.dataSets) {
            paint.color = dataSet.color
            for (entry in dataSet.entries) {
                drawBar(canvas, chart.barBounds(entry.x, entry.y * animator.phaseY, data.barWidth), paint)
            }
        }
    }

    open fun drawHighlighted(canvas: Canvas, highlight: Highlight) {
        val data = chart.getData() ?: return
        for (dataSet in data.dataSets) {
            val entry = dataSet.entries.firstOrNull { it.x == highlight.x } ?: continue
            paint.color = dataSet.highlightColor
            paint.alpha = dataSet.highlightAlpha
            drawBar(canvas, chart.barBounds(entry.x, entry.y * animator.phaseY, data.barWidth), paint)
        }
    }

    /** Draws one bar in its bounds. */
    open fun drawBar(canvas: Canvas, bar: RectF, paint: Paint) {
        canvas.drawRect(bar, paint)
    }
}
