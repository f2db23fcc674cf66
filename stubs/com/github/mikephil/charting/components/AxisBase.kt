// Stand-in for MPAndroidChart's axis base (com.github.mikephil.charting.components.AxisBase): range,
// labels, grid and label formatter of an axis. Only the members the app calls.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

open class AxisBase : ComponentBase() {
    var gridColor: Int = Color.GRAY
        private set
    var drawGridLines = true
        private set
    var granularity = 0f
        private set
    var labelCount = 6
        private set
    private var formatter: ValueFormatter = ValueFormatter()
    private var customMinimum: Float? = null
    private var customMaximum: Float? = null
    private var dataMinimum = 0f
    private var dataMaximum = 0f

    /** Sets the grid line colour. */
    fun G(color: Int) {
        gridColor = color
    }

    /** Sets whether grid lines are drawn. */
    fun J(enabled: Boolean) {
        drawGridLines = enabled
    }

    /** Sets the smallest step between labels. */
    fun K(granularity: Float) {
        this.granularity = granularity
    }

    /** Sets how many labels are drawn. */
    fun L(count: Int) {
        labelCount = count
    }

    /** Lets the maximum follow the data again. */
    fun F() {
        customMaximum = null
    }

    /** Sets the maximum. */
    fun H(max: Float) {
        customMaximum = max
    }

    /** Sets the minimum. */
    fun I(min: Float) {
        customMinimum = min
    }

    /** Sets the label formatter. */
    fun O(formatter: ValueFormatter) {
        this.formatter = formatter
    }

    /** The label formatter. */
    fun w(): ValueFormatter = formatter

    /** The maximum: the one set, else the data's. */
    fun n(): Float = customMaximum ?: dataMaximum

    /** The minimum: the one set, else the data's. */
    val axisMinimum: Float get() = customMinimum ?: dataMinimum

    internal fun setDataRange(min: Float, max: Float) {
        dataMinimum = min
        dataMaximum = max
    }
}
