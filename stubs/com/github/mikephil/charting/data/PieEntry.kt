// Stand-in for MPAndroidChart's pie entry (com.github.mikephil.charting.data.PieEntry): one slice's
// value and label.
package com.github.mikephil.charting.data

class PieEntry(value: Float, val label: String?) : Entry(0f, value) {
    val value: Float get() = y
}
