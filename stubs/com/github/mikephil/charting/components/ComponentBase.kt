// Stand-in for MPAndroidChart's chart component base (com.github.mikephil.charting.components
// .ComponentBase): whether an axis or legend is drawn, and its text colour and typeface. Only the
// members the app calls (the one-letter names are the ones the app's code uses).
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface

open class ComponentBase {
    var isEnabled = true
        private set
    var textColor: Int = Color.BLACK
        private set
    var typeface: Typeface? = null
        private set

    /** Sets whether the component is drawn. */
    fun g(enabled: Boolean) {
        isEnabled = enabled
    }

    /** Sets the text colour. */
    fun h(color: Int) {
        textColor = color
    }

    /** Sets the typeface of the labels. */
    fun i(typeface: Typeface?) {
        this.typeface = typeface
    }
}
