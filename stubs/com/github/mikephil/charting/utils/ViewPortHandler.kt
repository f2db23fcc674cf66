// Stand-in for MPAndroidChart's view port (com.github.mikephil.charting.utils.ViewPortHandler): the
// rectangle of the chart view in which the data is drawn.
package com.github.mikephil.charting.utils

import android.graphics.RectF

class ViewPortHandler {
    private val contentRect = RectF()

    /** The content rectangle. */
    fun o(): RectF = contentRect

    internal fun setContent(left: Float, top: Float, right: Float, bottom: Float) {
        contentRect.set(left, top, right, bottom)
    }
}
