package app.schedule.items

import android.view.View
import recycler.BindingItem
import app.res.LayoutIds

/**
 * selected defaults to true, so the hint shows as checked unless told otherwise.
 */
class PullRefreshHintItem(private val selected: Boolean = true): BindingItem<PullRefreshHintViewHolder>() {

    private val viewType = LayoutIds.pullRefreshHint
    override fun layoutId() = viewType

    /**
     * Only a change in selected causes a rebind; any two hints count as the same row.
     */
    override fun isContentSame(newItem: BindingItem<*>) =
            newItem is PullRefreshHintItem && newItem.selected == selected

    override fun isItemSame(newItem: BindingItem<*>) = newItem is PullRefreshHintItem

    override fun createViewHolder(view: View) = PullRefreshHintViewHolder(view)

    override fun bindViewHolder(viewHolder: PullRefreshHintViewHolder) {
        viewHolder.itemBinding.apply {
            isChecked = selected
        }
    }
}
