/*
 * Overrides drawBar so that each bar rectangle it is handed is painted with rounded corners,
 * leaving the rest of the drawing to BarChartRenderer.
 */
package app.chart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws each bar of the chart with corners rounded by barRadius.
 */
class RoundedBarChartRenderer(
    chart: BarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val barRadius: Float,
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawBar(canvas: Canvas, bar: RectF, paint: Paint) {
        // The same radius is used on both axes, so each corner is a circular arc; a barRadius of 0
        // draws square corners.
        canvas.drawRoundRect(bar, barRadius, barRadius, paint)
    }
}
