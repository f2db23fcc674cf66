// Stand-in for MPAndroidChart's value-selected listener (OnChartValueSelectedListener, named n4.d_2
// in the app's code): a() when a value is selected, b() when the selection is cleared.
package n4

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

interface d_2 {
    fun a(entry: Entry?, highlight: Highlight?)

    fun b()
}
