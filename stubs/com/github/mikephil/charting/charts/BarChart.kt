// Stand-in for MPAndroidChart's bar chart (com.github.mikephil.charting.charts.BarChart): draws its
// data as bars between its axes, with grid lines, axis labels, the highlighted bar and its marker.
// Only the members the app calls (the one-letter names are the ones the app's code uses).
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Lays out and draws bars. setData takes the x range from the entries' x values widened by half a
 * bar, and a y range that always includes zero, padded by each axis's spaces. drawChart sizes the
 * content rectangle from the labels, then draws the B hook, the left and x axis labels and grid
 * lines, the renderer's bars and the highlighted bar. A tap picks the nearest entry within 0.5 x
 * units. Unlike MPAndroidChart, where setData waits for invalidate(), this stub redraws itself. It
 * never draws the right axis, which MPAndroidChart shows by default. setPinchZoom and
 * setScaleEnabled only store flags, so the chart never zooms.
 */
open class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart(context, attrs) {

    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var renderer: BarChartRenderer = BarChartRenderer(this, animator, viewPortHandler)

    private var data: BarData? = null
    private var pinchZoom = true
    private var scaleEnabled = true
    private val gridPaint = Paint().apply { strokeWidth = density }

    fun getData(): BarData? = data

    fun setData(data: BarData?) {
        this.data = data
        val entries = data?.dataSets?.flatMap { it.entries }.orEmpty()
        val halfBar = (data?.barWidth ?: 0f) / 2f
        xAxis.setDataRange(
            (entries.minOfOrNull { it.x } ?: 0f) - halfBar,
            (entries.maxOfOrNull { it.x } ?: 0f) + halfBar,
        )
        val minY = min(0f, entries.minOfOrNull { it.y } ?: 0f)
        val maxY = max(0f, entries.maxOfOrNull { it.y } ?: 0f)
        val range = if (maxY - minY == 0f) 1f else maxY - minY
        for (axis in listOf(axisLeft, axisRight)) {
            axis.setDataRange(minY - range * axis.spaceBottom / 100f * (if (minY < 0f) 1f else 0f),
                maxY + range * axis.spaceTop / 100f)
        }
        invalidate()
    }

    fun setPinchZoom(enabled: Boolean) {
        pinchZoom = enabled
    }

    fun setScaleEnabled(enabled: Boolean) {
        scaleEnabled = enabled
    }

    /** Draws behind the data, inside the content rectangle; nothing by default. */
    protected open fun B(c: Canvas) {
    }

    private fun xToPixel(x: Float): Float {
        val rect = viewPortHandler.o()
        val span = xAxis.n() - xAxis.axisMinimum
        return rect.left + if (span == 0f) rect.width() / 2f else (x - xAxis.axisMinimum) / span * rect.width()
    }

    private fun yToPixel(y: Float): Float {
        val rect = viewPortHandler.o()
        val span = axisLeft.n() - axisLeft.axisMinimum
        return rect.bottom - if (span == 0f) 0f else (y - axisLeft.axisMinimum) / span * rect.height()
    }

    /** The view rectangle of a bar at x with height y and the given width in x units. */
    fun barBounds(x: Float, y: Float, barWidth: Float): RectF {
        val left = xToPixel(x - barWidth / 2f)
        val right = xToPixel(x + barWidth / 2f)
        val zero = yToPixel(max(0f, axisLeft.axisMinimum))
        val top = yToPixel(y)
        return RectF(left, min(top, zero), right, max(top, zero))
    }

    private fun updateContentRect() {
        textPaint.typeface = axisLeft.typeface
        val labelWidth = if (axisLeft.isEnabled) {
            max(axisLeft.minWidth * density, yLabels().maxOfOrNull { textPaint.measureText(it.second) } ?: 0f)
        } else 0f
        val labelHeight = textPaint.textSize + 4f * density
        val bottom = if (xAxis.isEnabled && xAxis.position == XAxis.XAxisPosition.BOTTOM) labelHeight else 0f
        val top = if (xAxis.isEnabled && xAxis.position == XAxis.XAxisPosition.TOP) labelHeight else 4f * density
        viewPortHandler.setContent(paddingLeft + labelWidth + 4f * density, paddingTop + top,
            width - paddingRight - 4f * density, height - paddingBottom - bottom)
    }

    private fun yLabels(): List<Pair<Float, String>> {
        val count = max(2, axisLeft.labelCount)
        val minY = axisLeft.axisMinimum
        val step = (axisLeft.n() - minY) / (count - 1)
        return (0 until count).map { minY + it * step }.map { it to axisLeft.w().getFormattedValue(it) }
    }

    private fun xLabels(): List<Pair<Float, String>> {
        val first = ceil(xAxis.axisMinimum)
        val last = floor(xAxis.n())
        if (last < first) return emptyList()
        val step = max(max(xAxis.granularity, 1f), ceil((last - first + 1f) / max(1, xAxis.labelCount)))
        return generateSequence(first) { it + step }.takeWhile { it <= last }
            .map { it to xAxis.w().getFormattedValue(it) }.toList()
    }

    override fun drawChart(canvas: Canvas) {
        updateContentRect()
        val rect = viewPortHandler.o()
        B(canvas)
        if (axisLeft.isEnabled) {
            textPaint.color = axisLeft.textColor
            textPaint.textAlign = Paint.Align.RIGHT
            gridPaint.color = axisLeft.gridColor
            for ((value, label) in yLabels()) {
                val y = yToPixel(value)
                if (axisLeft.drawGridLines) canvas.drawLine(rect.left, y, rect.right, y, gridPaint)
                canvas.drawText(label, rect.left - 4f * density, y + textPaint.textSize / 3f, textPaint)
            }
        }
        if (xAxis.isEnabled) {
            textPaint.typeface = xAxis.typeface
            textPaint.color = xAxis.textColor
            textPaint.textAlign = Paint.Align.CENTER
            gridPaint.color = xAxis.gridColor
            val labelY = if (xAxis.position == XAxis.XAxisPosition.BOTTOM) rect.bottom + textPaint.textSize + 2f * density
            else rect.top - 2f * density
            for ((value, label) in xLabels()) {
                val x = xToPixel(value)
                if (xAxis.drawGridLines) canvas.drawLine(x, rect.top, x, rect.bottom, gridPaint)
                canvas.drawText(label, x, labelY, textPaint)
            }
        }
        renderer.drawData(canvas)
        highlighted?.let { renderer.drawHighlighted(canvas, it) }
    }

    override fun entryFor(highlight: Highlight): Entry? =
        data?.dataSets?.flatMap { it.entries }?.firstOrNull { it.x == highlight.x }

    override fun highlightAt(x: Float, y: Float): Highlight? {
        val rect = viewPortHandler.o()
        if (rect.width() <= 0f) return null
        val value = xAxis.axisMinimum + (x - rect.left) / rect.width() * (xAxis.n() - xAxis.axisMinimum)
        val entry = data?.dataSets?.flatMap { it.entries }?.minByOrNull { abs(it.x - value) } ?: return null
        return if (abs(entry.x - value) <= 0.5f) Highlight(entry.x, entry.y) else null
    }

    override fun markerPosition(highlight: Highlight): MPPointF = MPPointF(xToPixel(highlight.x), yToPixel(highlight.y))
}
