package app.ui.home

import android.view.View
import app.res.LayoutIds
import e4.a_2

/**
 * Text-only label row in the performance history list.
 */
class PerformanceHistoryLabelItem(
    private val data: String) : a_2<PerformanceHistoryLabelViewHolder>() {

    private val layoutId: Int = LayoutIds.item_performance_history_label

    override fun b(): Int {
        return layoutId
    }

    override fun r(view: View): PerformanceHistoryLabelViewHolder {
        return PerformanceHistoryLabelViewHolder(view)
    }

    override fun t(viewHolder: PerformanceHistoryLabelViewHolder) {
        viewHolder.itemBinding.setText(data)
    }

    override fun d(newItem: a_2<*>): Boolean {
        // The cast is safe because f has just confirmed the type; content is equal when the texts
        // match.
        return this.f(newItem) &&
            (newItem as PerformanceHistoryLabelItem).data == data
    }

    override fun f(newItem: a_2<*>): Boolean {
        return newItem is PerformanceHistoryLabelItem
    }
}
