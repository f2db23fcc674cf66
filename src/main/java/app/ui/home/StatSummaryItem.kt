package app.ui.home

import android.view.View
import app.model4.EventInfoViewModel
import com.cyvator.R
import performance.PerformanceStatsDto
import recycler.BindingItem

/**
 * Compact performance history row; equality is the whole stats object.
 */
class StatSummaryItem(private val data: PerformanceStatsDto) : BindingItem<PerformanceHistoryCompactViewHolder>() {

    override val layoutRes: Int = R.layout.item_performance_history_compact

    override fun isSameItem(newItem: BindingItem<*>): Boolean = isSameType(newItem) &&
            (newItem as StatSummaryItem).data == data

    override fun isSameType(newItem: BindingItem<*>): Boolean = newItem is StatSummaryItem

    override fun createViewHolder(view: View): PerformanceHistoryCompactViewHolder = PerformanceHistoryCompactViewHolder(view)

    override fun bindViewHolder(viewHolder: PerformanceHistoryCompactViewHolder) {
        // A new view model is created on every bind from the stored stats.
        viewHolder.binding.setData(EventInfoViewModel(data))
    }

}
