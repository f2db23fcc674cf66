// Stand-in for MPAndroidChart's pie chart (com.github.mikephil.charting.charts.PieChart): draws its
// data as slices around a hole, with optional entry labels and values, the highlighted slice and
// its marker. Only the members the app calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

open class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart(context, attrs) {

    private var data: PieData? = null
    private var rotationEnabled = true
    private var drawEntryLabels = true
    private var transparentCircleAlpha = 100
    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun getData(): PieData? = data

    fun setData(data: PieData?) {
        this.data = data
        invalidate()
    }

    /**
     * Stored only: dragging never turns this pie, whereas MPAndroidChart's PieChart rotates on
     * drag while rotation is enabled.
     */
    fun setRotationEnabled(enabled: Boolean) {
        rotationEnabled = enabled
    }

    fun setDrawEntryLabels(enabled: Boolean) {
        drawEntryLabels = enabled
    }

    fun setTransparentCircleAlpha(alpha: Int) {
        transparentCircleAlpha = alpha
    }

    private fun radius(): Float =
        min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f - 4f * density

    private fun centerX(): Float = paddingLeft + (width - paddingLeft - paddingRight) / 2f

    private fun centerY(): Float = paddingTop + (height - paddingTop - paddingBottom) / 2f

    /** Start and sweep angle of each slice, clockwise from the top. */
    private fun sliceAngles(): List<Pair<Float, Float>> {
        val entries = data?.dataSet?.entries.orEmpty()
        val total = entries.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return emptyList()
        var start = 270f
        return entries.map { entry ->
            val sweep = entry.value / total * 360f
            (start to sweep).also { start += sweep }
        }
    }

    override fun drawChart(canvas: Canvas) {
        val data = data ?: return
        val radius = radius()
        if (radius <= 0f) return
        val cx = centerX()
        val cy = centerY()
        val oval = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        val gap = Math.toDegrees((data.dataSet.sliceSpace * density / radius).toDouble()).toFloat()
        val colors = data.colors
        sliceAngles().forEachIndexed { i, (start, sweep) ->
            slicePaint.color = colors[i]
            // The highlighted slice is only drawn at alpha 200 in place; MPAndroidChart instead
            // pushes it outward by the data set's selection shift.
            if (highlighted?.x == i.toFloat()) slicePaint.alpha = 200
            canvas.drawArc(oval, start + gap / 2f, (sweep - gap).coerceAtLeast(0.5f), true, slicePaint)
        }
        holePaint.color = Color.WHITE
        holePaint.alpha = transparentCircleAlpha
        canvas.drawCircle(cx, cy, radius * 0.55f, holePaint)
        holePaint.alpha = 255
        canvas.drawCircle(cx, cy, radius * 0.5f, holePaint)
        textPaint.color = Color.WHITE
        textPaint.textAlign = Paint.Align.CENTER
        sliceAngles().forEachIndexed { i, (start, sweep) ->
            val entry = data.dataSet.entries[i]
            // Label and raw value share one line, the value printed by toString; MPAndroidChart
            // formats the value through a formatter and puts the label on a line of its own.
            val text = listOfNotNull(
                entry.label?.takeIf { drawEntryLabels },
                entry.value.toString().takeIf { data.drawValues },
            ).joinToString(" ")
            if (text.isNotEmpty()) {
                val point = pointAt(start + sweep / 2f, radius * 0.75f)
                canvas.drawText(text, point.x, point.y, textPaint)
            }
        }
    }

    private fun pointAt(angle: Float, distance: Float): MPPointF {
        val radians = Math.toRadians(angle.toDouble())
        return MPPointF(centerX() + distance * cos(radians).toFloat(), centerY() + distance * sin(radians).toFloat())
    }

    override fun entryFor(highlight: Highlight): Entry? = data?.dataSet?.entries?.getOrNull(highlight.x.toInt())

    override fun highlightAt(x: Float, y: Float): Highlight? {
        val data = data ?: return null
        if (!data.highlightEnabled) return null
        val dx = x - centerX()
        val dy = y - centerY()
        if (hypot(dx, dy) > radius()) return null
        val angle = (Math.toDegrees(atan2(dy, dx).toDouble()).toFloat() + 360f) % 360f
        val index = sliceAngles().indexOfFirst { (start, sweep) -> ((angle - start) % 360f + 360f) % 360f < sweep }
        if (index < 0) return null
        return Highlight(index.toFloat(), data.dataSet.entries[index].value)
    }

    override fun markerPosition(highlight: Highlight): MPPointF {
        val (start, sweep) = sliceAngles().getOrNull(highlight.x.toInt()) ?: return MPPointF(centerX(), centerY())
        return pointAt(start + sweep / 2f, radius() * 0.75f)
    }
}
