/*
 * A single clickable find-studios card. On bind this item becomes the card's click listener, and a
 * tap calls showNetworkError on the HomeView listener.
 */
package app.home2

import app.ui.adapter.BindingItem
import android.view.View
import app.home3.HomeView
import app.res.LayoutIds

class FindStudiosAdapter(private val listener: HomeView) : BindingItem<FindStudiosViewHolder>(), View.OnClickListener {
    private val viewType = LayoutIds.item_find_studios
    override val layoutId: Int get() = viewType
    /**
     * It holds no compared data, so any FindStudiosAdapter matches another one in both identity
     * and content.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem)
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is FindStudiosAdapter
    override fun onClick(view: View) { listener.showNetworkError() }

    override fun createViewHolder(view: View): FindStudiosViewHolder = FindStudiosViewHolder(view)
    override fun bindViewHolder(viewHolder: FindStudiosViewHolder) {
        viewHolder.itemBinding.let { it.setClickListener(this) }
    }
}
