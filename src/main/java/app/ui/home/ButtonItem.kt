package app.ui.home

import android.view.View
import app.res.LayoutIds
import e4.a_2

/**
 * List row showing a labelled button; the click is forwarded to the listener with no arguments.
 */
class ButtonItem(
    private val name: String,
    private val enabled: Boolean = true,
    private val listener: () -> Unit) : a_2<ButtonViewHolder>() {

    private val layoutId: Int = LayoutIds.item_button

    override fun b(): Int {
        return layoutId
    }

    override fun r(view: View): ButtonViewHolder {
        return ButtonViewHolder(view)
    }

    override fun t(viewHolder: ButtonViewHolder) {
        viewHolder.itemBinding.setLabel(name)
        // The enabled flag is bound as the selected state, not as a clickable state.
        viewHolder.itemBinding.setSelected(enabled)
        viewHolder.itemBinding.setClickListener(::handleClick)
    }

    override fun d(newItem: a_2<*>): Boolean {
        // Rows with the same name count as unchanged, so an enabled or listener change alone
        // leaves content equal.
        return newItem is ButtonItem && newItem.name == name
    }

    override fun f(newItem: a_2<*>): Boolean {
        return newItem is ButtonItem
    }

    private fun handleClick(view: View) {
        listener()
    }
}
