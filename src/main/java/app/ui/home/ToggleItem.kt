/*
 * Shows a selectable button for one id. Binding marks it selected from checked, and a tap calls
 * toggleAction with the id and the checked value the row was bound with.
 */
package app.ui.home

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class ToggleItem(
    private val id: String,
    private val checked: Boolean,
    private val toggleAction: (String, Boolean) -> Unit
) : BindingItem<ShowMoreViewHolder>() {

    /**
     * Rows match by id; contents compare only checked.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is ToggleItem && newItem.id == id

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is ToggleItem && newItem.checked == checked

    override val layoutId: Int
        get() = LayoutIds.item_show_more

    override fun createViewHolder(view: View): ShowMoreViewHolder {
        return ShowMoreViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ShowMoreViewHolder) {
        val binding = viewHolder.itemBinding
        binding.setSelected(checked)
        // The value passed is the current state, not its inverse: a tap on a checked row sends
        // (id, true).
        binding.actionButton.setOnClickListener {
            toggleAction(id, checked)
        }
    }
}
