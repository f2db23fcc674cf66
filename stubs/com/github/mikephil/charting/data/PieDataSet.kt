// Stand-in for MPAndroidChart's pie data set (com.github.mikephil.charting.data.PieDataSet): the
// slices, their colours and the space between them. Only the members the app calls (the
// one-letter names are the ones the app's code uses).
package com.github.mikephil.charting.data

import android.graphics.Color

class PieDataSet(val entries: List<PieEntry>, val label: String?) {
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))
        private set
    var sliceSpace: Float = 0f
        private set

    /** Sets the space between slices, in dp. */
    fun F0(space: Float) {
        sliceSpace = space
    }

    /** Sets the slice colours, used in turn. */
    fun x0(colors: List<Int>) {
        this.colors = colors
    }
}
