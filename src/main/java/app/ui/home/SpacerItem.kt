/*
 * Empty spacer row: binding writes nothing, and any two SpacerItems match both as items and in
 * content.
 */
package app.ui.home

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class SpacerItem() : BindingItem<SpacerViewHolder>() {

    override val layoutId: Int = LayoutIds.item_spacer

    override fun createViewHolder(view: View): SpacerViewHolder {
        return SpacerViewHolder(view)
    }

    /**
     * SpacerViewHolder has no binding, so there is nothing to set.
     */
    override fun bindViewHolder(viewHolder: SpacerViewHolder) {
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return areItemsTheSame(newItem)
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is SpacerItem
    }
}
