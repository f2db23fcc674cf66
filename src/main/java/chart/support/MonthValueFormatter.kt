/*
 * Labels chart values as a short month name followed by the value's whole-number part, e.g. "Mar
 * 14" for 14.7.
 */
package chart.support

import com.github.mikephil.charting.formatter.ValueFormatter
import org.joda.time.DateTime

class MonthValueFormatter(val month: Int) : ValueFormatter() {

    private val monthLabel:String

    init {
        // Computed once, at construction; month must be 1–12 or Joda rejects it.
        monthLabel = DateTime.now().withMonthOfYear(month).toString("MMM")
    }

    override fun getFormattedValue(value: Float): String {
        return "$monthLabel ${value.toInt()}"
    }

}
