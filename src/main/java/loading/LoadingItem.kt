package loading

import adapter.BindingViewHolder
import android.view.View
import app.ui.adapter.BindingItem

/**
 * A row that only shows the given loading layout while a list's data is on its way.
 */
class LoadingItem(override val layoutId: Int) : BindingItem<BindingViewHolder>() {
    override fun areItemsTheSame(newItem: BindingItem<*>) = newItem is LoadingItem && newItem.layoutId == layoutId

    override fun areContentsTheSame(newItem: BindingItem<*>) = areItemsTheSame(newItem)

    override fun createViewHolder(view: View) = BindingViewHolder(view)

    override fun bindViewHolder(viewHolder: BindingViewHolder) = Unit
}
