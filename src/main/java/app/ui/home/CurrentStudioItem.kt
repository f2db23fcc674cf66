/*
 * Shows a studio name as a row: creates CurrentStudioViewHolder for the item_current_studio layout
 * and writes the name to the binding's title.
 */
package app.ui.home

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class CurrentStudioItem(
    private val name: String) : BindingItem<CurrentStudioViewHolder>() {

    override val layoutId: Int = LayoutIds.item_current_studio

    override fun createViewHolder(view: View): CurrentStudioViewHolder {
        return CurrentStudioViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: CurrentStudioViewHolder) {
        viewHolder.itemBinding.setTitle(name)
    }
}
