/*
 * Shows a button row whose binding gets the name as label, the enabled flag through setSelected,
 * and a click listener that runs the given lambda.
 */
package app.ui.home

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class ButtonItem(
    private val name: String,
    private val enabled: Boolean = true,
    private val listener: () -> Unit) : BindingItem<ButtonViewHolder>() {

    override val layoutId: Int = LayoutIds.item_button

    override fun createViewHolder(view: View): ButtonViewHolder {
        return ButtonViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ButtonViewHolder) {
        viewHolder.itemBinding.setLabel(name)
        viewHolder.itemBinding.setSelected(enabled)
        viewHolder.itemBinding.setClickListener(::handleClick)
    }

    /**
     * Content is equal when the other item is a ButtonItem with the same name.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is ButtonItem && newItem.name == name
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is ButtonItem
    }

    /**
     * Bound as a method reference; the clicked view is ignored.
     */
    private fun handleClick(view: View) {
        listener()
    }
}
