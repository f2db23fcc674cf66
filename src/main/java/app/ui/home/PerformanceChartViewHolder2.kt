package app.ui.home

import android.view.View
import com.cyvator.databinding.ItemChartBinding
import e4.b_2
import org.joda.time.DateTime
import performance.StatChartDataSet
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the chart binding and the data and date last drawn on it.
 */
class PerformanceChartViewHolder2(view: View) : b_2(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<ItemChartBinding>(view)

    val itemBinding: ItemChartBinding by bindingDelegate

    /**
     * Only this class can set it; it is compared against new data before redrawing.
     */
    var cachedData: Pair<StatChartDataSet, DateTime>? = null
        private set
}
