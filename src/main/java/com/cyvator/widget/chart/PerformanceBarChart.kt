/*
 * A bar chart view that reads a corner radius from its XML attributes during construction and
 * installs a rounded-bar renderer built with that radius. It also overrides B to paint a
 * background drawable. The renderer gets the radius once, when it is built, so changing barRadius
 * later has no effect until setupRenderer runs again.
 */
package com.cyvator.widget.chart

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.chart.RoundedBarChartRenderer
import app.res.DrawableIds
import app.res.ShapeableStyleable
import com.github.mikephil.charting.charts.BarChart

class PerformanceBarChart(context: Context, attrs: AttributeSet) : BarChart(context, attrs) {

    var barRadius = 0f

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(
            attrs,
            ShapeableStyleable.PerformanceBarChart
        ).apply {
            // getDimension returns pixels already scaled from the resource unit, and 0f when the
            // attribute is absent.
            barRadius = getDimension (ShapeableStyleable.PerformanceBarChart_barRadius, 0f)
            // The typed array is recycled before setupRenderer runs, so nothing reads it after
            // release.
            recycle()
        }
        setupRenderer()
    }

    // Draws the background drawable over the chart's content area.
    override fun B(c: Canvas) {
        // The drawable is looked up on each call, and the !! makes a missing resource throw rather
        // than skip drawing.
        context.getDrawable(DrawableIds.chartBackground)!!.also { drawable ->
            val offset = viewPortHandler.o()
            drawable.setBounds(offset.left.toInt(), offset.top.toInt(), offset.right.toInt(), offset.bottom.toInt())
            drawable.draw(c)
        }
    }

    fun setupRenderer() {
        // Replaces the chart's renderer, passing the current barRadius as a constructor argument.
        renderer = RoundedBarChartRenderer(this@PerformanceBarChart, animator, viewPortHandler, barRadius)
    }
}
