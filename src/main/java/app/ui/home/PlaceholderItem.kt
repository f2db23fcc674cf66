/*
 * Describes a placeholder row with no data for the item_placeholder layout. It creates a
 * PlaceholderViewHolder and binds nothing into it.
 */
package app.ui.home

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class PlaceholderItem() : BindingItem<PlaceholderViewHolder>() {

    /**
     * Every PlaceholderItem matches every other one, as it holds no state to compare.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is PlaceholderItem

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
        areItemsTheSame(newItem)

    override val layoutId: Int
        get() = LayoutIds.item_placeholder

    override fun createViewHolder(view: View): PlaceholderViewHolder {
        return PlaceholderViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: PlaceholderViewHolder) {
        // no op
    }
}
