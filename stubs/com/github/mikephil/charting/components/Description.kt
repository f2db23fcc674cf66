// Stand-in for MPAndroidChart's description (com.github.mikephil.charting.components.Description):
// a text drawn in the chart's lower right corner. Only the members the app calls.
package com.github.mikephil.charting.components

class Description : ComponentBase() {
    private var label = ""

    val text: String get() = label

    fun setText(text: String?) {
        label = text ?: ""
    }
}
