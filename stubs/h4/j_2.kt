// Stand-in for MPAndroidChart's y axis (YAxis, named h4.j_2 in the app's code): an axis with space
// above and below the data, a label position and a minimum width. Only the members the app calls.
package h4

import com.github.mikephil.charting.components.AxisBase

class j_2 : AxisBase() {
    /** Space above the highest value, in percent of the range. */
    var spaceTop = 10f
        private set
    /** Space below the lowest value, in percent of the range. */
    var spaceBottom = 10f
        private set
    var position = b_2.OUTSIDE_CHART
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
    fun g0(position: b_2) {
        this.position = position
    }

    fun h0(width: Float) {
        minWidth = width
    }

    /** Label position (YAxisLabelPosition). */
    enum class b_2 { OUTSIDE_CHART, INSIDE_CHART }
}
