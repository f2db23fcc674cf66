package app.ui.adapter

import adapter.BindingViewHolder
import android.view.View

/**
 * One row of a list: names its layout, tells whether another row stands for the same item or
 * shows the same content, and creates and binds its view holder.
 */
abstract class BindingItem<VH : BindingViewHolder> {
    abstract val layoutId: Int

    /** Rows that override neither count as the same item when they are of the same class. */
    open fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem.javaClass == javaClass

    open fun areContentsTheSame(newItem: BindingItem<*>): Boolean = newItem == this

    abstract fun createViewHolder(view: View): VH

    abstract fun bindViewHolder(viewHolder: VH)
}
