// Stand-in for MPAndroidChart's bar data (com.github.mikephil.charting.data.BarData, named i4.a_2
// in the app's code): the data sets of a bar chart and the bar width. Only the members the app
// calls.
package i4

class a_2(val dataSets: List<b_2>) {
    /** Bar width in x-axis units. */
    var barWidth = 0.85f
        private set

    /** Sets the bar width, in x-axis units. */
    fun x(width: Float) {
        barWidth = width
    }
}
