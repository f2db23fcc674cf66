// Stand-in for MPAndroidChart's y axis (com.github.mikephil.charting.components.YAxis): an axis
// with space above and below the data, a label position and a minimum width. Only the members the
// app calls.
package com.github.mikephil.charting.components

class YAxis : AxisBase() {
    /** Space above the highest value, in percent of the range. */
    var spaceTop = 10f
        private set
    /** Space below the lowest value, in percent of the range. */
    var spaceBottom = 10f
        private set
    var position = YAxisLabelPosition.OUTSIDE_CHART
        private set
    /** Minimum width of the label column, in dp. */
    var minWidth = 0f
        private set

    fun e0(percent: Float) {
        spaceTop = percent
    }

    fun f0(percent: Float) {
        spaceBottom = percent
    }

    /** Sets where the labels are drawn. */
    fun g0(position: YAxisLabelPosition) {
        this.position = position
    }

    fun h0(width: Float) {
        minWidth = width
    }

    /** Label position (YAxisLabelPosition). */
    enum class YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }
}
