/*
 * Keeps a chart row's ChartBaseBinding, delegated from the view, and cachedData, which
 * PerformanceChartItem2 compares with its data and date before rebuilding the chart.
 */
package app.ui.home

import android.view.View
import app.ui.binding.ChartBaseBinding
import adapter.BindingViewHolder
import org.joda.time.DateTime
import performance.StatChartDataSet
import viewbinding.ViewHolderBindingDelegate

class PerformanceChartViewHolder2(view: View) : BindingViewHolder(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<ChartBaseBinding>(view)

    val itemBinding: ChartBaseBinding by bindingDelegate

    var cachedData: Pair<StatChartDataSet, DateTime>? = null
        private set
}
