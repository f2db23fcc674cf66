/*
 * Shows the no-chart-data row and passes its enabled flag into the row binding as the checked
 * state; the flag is false unless one is given.
 */
package app.ui.home

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class NoChartItem(
    private val enabled: Boolean = false
) : BindingItem<NoChartViewHolder>() {

    /**
     * Any two NoChartItems are the same row, so only a change of enabled counts as new content:
     * going from false to true rebinds the existing row.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is NoChartItem

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is NoChartItem && newItem.enabled == enabled

    override val layoutId: Int
        get() = LayoutIds.item_no_chart_data

    override fun createViewHolder(view: View): NoChartViewHolder {
        return NoChartViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: NoChartViewHolder) {
        viewHolder.itemBinding.setChecked(enabled)
    }
}
