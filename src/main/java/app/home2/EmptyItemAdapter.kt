package app.home2

import adapter.BindingItem
import android.view.View
import app.res.LayoutIds

/**
 * Placeholder row with no data; binding does nothing, and any two instances compare as the same
 * item.
 */
class EmptyItemAdapter : BindingItem<EmptyViewHolder>() {
    private val viewType = LayoutIds.item_empty
    override fun getLayout(): Int = viewType
    override fun hasSameContentAs(newItem: BindingItem<*>): Boolean = isSameAs(newItem)
    override fun isSameAs(newItem: BindingItem<*>): Boolean = newItem is EmptyItemAdapter
    override fun createViewHolder(view: View): EmptyViewHolder = EmptyViewHolder(view)
    override fun bind(viewHolder: EmptyViewHolder) {}
}
