/*
 * Formats axis values for a metric. A whole number becomes a duration string joined with ":" for
 * PACE and a plain integer for other metrics. A fractional value gets an empty label, so only
 * integer ticks show text.
 */
package chart.support

import app.extensions3.formatDuration
import app.booking7.Metric
import com.github.mikephil.charting.formatter.ValueFormatter

class ValueTypeFormatter(private val type: Metric) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // toInt truncates toward zero, so 2.5 becomes 2 and fails the check below.
        val longValue = value.toInt()
        // Only whole values get a label
        if (longValue.toFloat() == value) {
            return if (type is Metric.PACE) {
                formatDuration(longValue, ":")
            } else {
                longValue.toString()
            }
        }

        return ""
    }
}
