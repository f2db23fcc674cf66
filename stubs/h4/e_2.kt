// Stand-in for MPAndroidChart's legend (Legend, named h4.e_2 in the app's code): whether and in
// which form the legend is drawn. Only the members the app calls.
package h4

import com.github.mikephil.charting.components.ComponentBase

class e_2 : ComponentBase() {
    var form = c_2.SQUARE
        private set

    /** Sets the legend's form; NONE draws none. */
    fun H(form: c_2) {
        this.form = form
    }

    /** Legend form (LegendForm). */
    enum class c_2 { NONE, SQUARE }
}
