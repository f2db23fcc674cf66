// Stand-in for MPAndroidChart's bar data set (com.github.mikephil.charting.data.BarDataSet): the
// bars and their colours. Only the members the app calls.
package com.github.mikephil.charting.data

import android.graphics.Color

class BarDataSet(val entries: List<BarEntry>, val label: String?) {
    var drawValues = true
        private set
    var color: Int = Color.rgb(140, 234, 255)
        private set
    var highlightColor: Int = Color.rgb(255, 187, 115)
        private set
    var highlightAlpha: Int = 120
        private set

    /** Sets whether bar values are drawn. */
    fun l0(enabled: Boolean) {
        drawValues = enabled
    }

    /** Sets the bar colour. */
    fun w0(color: Int) {
        this.color = color
    }

    /** Sets the colour of a highlighted bar. */
    fun E0(color: Int) {
        highlightColor = color
    }

    /** Sets the alpha (0 to 255) of a highlighted bar. */
    fun I0(alpha: Int) {
        highlightAlpha = alpha
    }
}
