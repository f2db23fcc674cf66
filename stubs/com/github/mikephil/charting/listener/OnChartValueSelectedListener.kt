// Stand-in for MPAndroidChart's value-selected listener
// (com.github.mikephil.charting.listener.OnChartValueSelectedListener): a() when a value is
// selected, b() when the selection is cleared.
package com.github.mikephil.charting.listener

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

interface OnChartValueSelectedListener {
    fun a(entry: Entry?, highlight: Highlight?)

    fun b()
}
