// Stand-in for MPAndroidChart's x axis (XAxis, named h4.i_2 in the app's code): an axis with a
// position. Only the members the app calls.
package h4

import com.github.mikephil.charting.components.AxisBase

class i_2 : AxisBase() {
    var position = a_2.TOP
        private set

    /** Sets where the labels are drawn. */
    fun S(position: a_2) {
        this.position = position
    }

    /** Label position (XAxisPosition). */
    enum class a_2 { TOP, BOTTOM }
}
