package listitem

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class HeaderItem(private val title: String) : BindingItem<HeaderViewHolder>() {
    private val layoutId = LayoutIds.itemHeader

    override fun getLayout(): Int = layoutId

    /**
     * Identity already compares the title, the only content, so one check covers both.
     */
    override fun hasSameContentAs(newItem: BindingItem<*>): Boolean = isSameAs(newItem)

    /**
     * Headers with equal titles count as the same item, so duplicates in one list collide.
     */
    override fun isSameAs(newItem: BindingItem<*>): Boolean =
        newItem is HeaderItem && newItem.title == title

    override fun createViewHolder(view: View) = HeaderViewHolder(view)

    override fun bind(viewHolder: HeaderViewHolder) {
        viewHolder.binding().setValue(title)
    }
}
