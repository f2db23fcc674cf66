/*
 * A list row that shows one header title through HeaderViewHolder and the itemHeader layout.
 */
package listitem

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class HeaderItem(private val title: String) : BindingItem<HeaderViewHolder>() {
    override val layoutId = LayoutIds.itemHeader

    /**
     * Identity and contents coincide here. Headers with equal titles are the same item and need no
     * rebind, while a new title counts as a new item.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem)

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is HeaderItem && newItem.title == title

    override fun createViewHolder(view: View) = HeaderViewHolder(view)

    override fun bindViewHolder(viewHolder: HeaderViewHolder) {
        viewHolder.binding().setValue(title)
    }
}
