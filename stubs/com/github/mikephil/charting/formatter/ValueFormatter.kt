// Stand-in for MPAndroidChart's value formatter (com.github.mikephil.charting.formatter
// .ValueFormatter): turns an axis or entry value into its label. The app's formatters in
// chart/support extend it.
package com.github.mikephil.charting.formatter

open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
