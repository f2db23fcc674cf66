// Stand-in for MPAndroidChart's legend (com.github.mikephil.charting.components.Legend): whether
// and in which form the legend is drawn. Only the members the app calls.
package com.github.mikephil.charting.components

class Legend : ComponentBase() {
    var form = LegendForm.SQUARE
        private set

    /** Sets the legend's form; NONE draws none. */
    fun H(form: LegendForm) {
        this.form = form
    }

    /** Legend form (LegendForm). */
    enum class LegendForm { NONE, SQUARE }
}
