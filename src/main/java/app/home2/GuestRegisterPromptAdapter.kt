/*
 * A clickable guest-registration prompt row. On bind this item becomes the card's click listener,
 * and each tap runs the clickAction lambda given to the constructor.
 */
package app.home2

import app.ui.adapter.BindingItem
import android.view.View
import app.res.LayoutIds

class GuestRegisterPromptAdapter(private val clickAction: () -> Unit) : BindingItem<GuestRegisterPromptViewHolder>(), View.OnClickListener {
    private val viewType = LayoutIds.item_guest_register_prompt
    override val layoutId: Int get() = viewType
    /**
     * The lambda is not compared, so any two prompt rows count as the same item with the same
     * content.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem)
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is GuestRegisterPromptAdapter
    override fun onClick(view: View) { clickAction.invoke() }
    override fun createViewHolder(view: View): GuestRegisterPromptViewHolder = GuestRegisterPromptViewHolder(view)

    override fun bindViewHolder(viewHolder: GuestRegisterPromptViewHolder) {
        viewHolder.itemBinding.let { it.setClickListener(this) }
    }
}
