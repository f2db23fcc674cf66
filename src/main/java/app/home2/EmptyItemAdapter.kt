/*
 * A list row with no data and nothing to bind. Any two instances count as the same item with the
 * same content.
 */
package app.home2

import app.ui.adapter.BindingItem
import android.view.View
import app.res.LayoutIds

class EmptyItemAdapter : BindingItem<EmptyViewHolder>() {
    private val viewType = LayoutIds.item_empty
    override val layoutId: Int get() = viewType
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem)
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is EmptyItemAdapter
    override fun createViewHolder(view: View): EmptyViewHolder = EmptyViewHolder(view)
    /**
     * Left empty on purpose, because the layout alone draws this row.
     */
    override fun bindViewHolder(viewHolder: EmptyViewHolder) {}
}
