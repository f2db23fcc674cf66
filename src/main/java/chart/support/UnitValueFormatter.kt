/*
 * Labels chart values with the localized unit string followed by the value truncated to an
 * integer, so 12.9 shows as "<label> 12".
 */
package chart.support

import android.content.Context
import com.github.mikephil.charting.formatter.ValueFormatter
import com.cyvator.R

class UnitValueFormatter(private val context: Context) : ValueFormatter() {

    private val unitLabel: String = context.getString(R.string.unit_label)

    override fun getFormattedValue(value: Float): String {
        return "$unitLabel ${value.toInt()}"
    }
}
