package app.shimmer

import android.view.View
import adapter.BindingViewHolder
import app.ui.adapter.BindingItem

/**
 * A placeholder row that shows the given shimmer layout while its content loads.
 */
class ShimmerItem(override val layoutId: Int) : BindingItem<BindingViewHolder>() {

    override fun createViewHolder(view: View) = BindingViewHolder(view)

    override fun bindViewHolder(viewHolder: BindingViewHolder) = Unit

    override fun areItemsTheSame(newItem: BindingItem<*>) = newItem is ShimmerItem && newItem.layoutId == layoutId

    override fun areContentsTheSame(newItem: BindingItem<*>) = areItemsTheSame(newItem)
}
