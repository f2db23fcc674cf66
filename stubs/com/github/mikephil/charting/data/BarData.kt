// Stand-in for MPAndroidChart's bar data (com.github.mikephil.charting.data.BarData): the data sets
// of a bar chart and the bar width. Only the members the app calls.
package com.github.mikephil.charting.data

class BarData(val dataSets: List<BarDataSet>) {
    /** Bar width in x-axis units. */
    var barWidth = 0.85f
        private set

    /** Sets the bar width, in x-axis units. */
    fun x(width: Float) {
        barWidth = width
    }
}
