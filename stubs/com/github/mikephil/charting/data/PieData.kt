// Stand-in for MPAndroidChart's pie data (com.github.mikephil.charting.data.PieData): one data set
// for a PieChart. Only the members the app calls.
package com.github.mikephil.charting.data

class PieData(val dataSet: PieDataSet) {
    var drawValues = true
        private set
    var highlightEnabled = true
        private set

    /** The colour of each slice, in entry order. */
    val colors: List<Int>
        get() = dataSet.entries.indices.map { dataSet.colors[it % dataSet.colors.size] }

    /** Sets whether slice values are drawn. */
    fun u(enabled: Boolean) {
        drawValues = enabled
    }

    /** Sets whether slices can be highlighted. */
    fun v(enabled: Boolean) {
        highlightEnabled = enabled
    }
}
