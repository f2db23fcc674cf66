/*
 * Adapter item that shows one performance stats record in a compact history row, wrapping the
 * record in a new view model on each bind.
 */
package app.ui.home

import android.view.View
import app.model4.EventInfoViewModel
import com.cyvator.R
import performance.PerformanceStatsDto
import app.ui.adapter.BindingItem

class StatSummaryItem(private val data: PerformanceStatsDto) : BindingItem<PerformanceHistoryCompactViewHolder>() {

    override val layoutId: Int = R.layout.item_performance_history_compact

    /**
     * The type check runs first, so the cast is reached only for a StatSummaryItem; the content
     * then differs by data equality.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem) &&
            (newItem as StatSummaryItem).data == data

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is StatSummaryItem

    override fun createViewHolder(view: View): PerformanceHistoryCompactViewHolder = PerformanceHistoryCompactViewHolder(view)

    override fun bindViewHolder(viewHolder: PerformanceHistoryCompactViewHolder) {
        viewHolder.itemBinding.setItem(EventInfoViewModel(data))
    }

}
