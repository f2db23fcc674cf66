/*
 * Shows one text as a performance history label row, creating PerformanceHistoryLabelViewHolder
 * for its layout and passing the text to the binding.
 */
package app.ui.home

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class PerformanceHistoryLabelItem(
    private val data: String) : BindingItem<PerformanceHistoryLabelViewHolder>() {

    override val layoutId: Int = LayoutIds.item_performance_history_label

    override fun createViewHolder(view: View): PerformanceHistoryLabelViewHolder {
        return PerformanceHistoryLabelViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: PerformanceHistoryLabelViewHolder) {
        viewHolder.itemBinding.setText(data)
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        // The cast is safe because areItemsTheSame has just confirmed the type; content is equal when the texts
        // match.
        return this.areItemsTheSame(newItem) &&
            (newItem as PerformanceHistoryLabelItem).data == data
    }

    /**
     * Any two label items count as the same item; a changed text shows up only through
     * areContentsTheSame.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is PerformanceHistoryLabelItem
    }
}
