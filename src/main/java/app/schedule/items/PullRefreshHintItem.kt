/*
 * A list row that shows a checked or unchecked divider hint. It is checked by default, and at most
 * one such row is expected because identity rests on type alone.
 */
package app.schedule.items

import android.view.View
import app.ui.adapter.BindingItem
import app.res.LayoutIds

class PullRefreshHintItem(private val selected: Boolean = true): BindingItem<PullRefreshHintViewHolder>() {

    private val viewType = LayoutIds.pullRefreshHint
    override val layoutId get() = viewType

    /**
     * Only a change in selected triggers a rebind.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>) =
            newItem is PullRefreshHintItem && newItem.selected == selected

    override fun areItemsTheSame(newItem: BindingItem<*>) = newItem is PullRefreshHintItem

    override fun createViewHolder(view: View) = PullRefreshHintViewHolder(view)

    override fun bindViewHolder(viewHolder: PullRefreshHintViewHolder) {
        viewHolder.itemBinding.apply {
            setChecked(selected)
        }
    }
}
