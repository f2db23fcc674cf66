// Stand-in for MPAndroidChart's x axis (com.github.mikephil.charting.components.XAxis): an axis
// with a position. Only the members the app calls.
package com.github.mikephil.charting.components

class XAxis : AxisBase() {
    var position = XAxisPosition.TOP
        private set

    /** Sets where the labels are drawn. */
    fun S(position: XAxisPosition) {
        this.position = position
    }

    /** Label position (XAxisPosition). */
    enum class XAxisPosition { TOP, BOTTOM }
}
