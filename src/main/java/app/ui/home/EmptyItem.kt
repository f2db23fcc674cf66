/*
 * Describes a row with no data for the item_empty layout. It creates an EmptyViewHolder and binds
 * nothing into it, so the layout shows exactly as inflated.
 */
package app.ui.home

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class EmptyItem() : BindingItem<EmptyViewHolder>() {

    /**
     * Every EmptyItem matches every other one, since it carries no data to compare.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is EmptyItem

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
        areItemsTheSame(newItem)

    override val layoutId: Int
        get() = LayoutIds.item_empty

    override fun createViewHolder(view: View): EmptyViewHolder {
        return EmptyViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: EmptyViewHolder) {
        // no op
    }
}
