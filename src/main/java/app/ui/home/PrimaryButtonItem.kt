/*
 * Shows a single action button whose label, enabled state and click callback come from the
 * constructor. bindViewHolder writes all three into the row's ActionRowBinding.
 */
package app.ui.home

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class PrimaryButtonItem(
    private val name: String,
    private val enabled: Boolean = false,
    private val listener: () -> Unit
) : BindingItem<PrimaryButtonViewHolder>() {

    /**
     * Any two PrimaryButtonItems are the same row, so a new label or state updates the existing
     * button instead of replacing it.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is PrimaryButtonItem

    /**
     * The label, enabled state and listener decide a rebind, so a change to any of them refreshes
     * the binding.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is PrimaryButtonItem && newItem.name == name &&
            newItem.enabled == enabled && newItem.listener == listener

    override val layoutId: Int
        get() = LayoutIds.item_primary_button

    override fun createViewHolder(view: View): PrimaryButtonViewHolder {
        return PrimaryButtonViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: PrimaryButtonViewHolder) {
        viewHolder.itemBinding.setLabel(name)
        viewHolder.itemBinding.setEnabled(enabled)
        // Each bind wraps the current listener in a new click listener, so a recycled button
        // always calls the listener of the item last bound to it.
        viewHolder.itemBinding.setClickListener(View.OnClickListener { listener() })
    }
}
