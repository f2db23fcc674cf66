// Stand-in for MPAndroidChart's highlight (com.github.mikephil.charting.highlight.Highlight): the
// selected entry's x and y. Only the members the app calls.
package com.github.mikephil.charting.highlight

data class Highlight(val x: Float, val y: Float) {
    /** The highlighted value (y). */
    fun i(): Float = y
}
