package app.home2

import adapter.BindingItem
import android.view.View
import app.res.LayoutIds

/**
 * The row itself is the click listener and forwards each click to clickAction without arguments.
 */
class GuestRegisterPromptAdapter(private val clickAction: () -> Unit) : BindingItem<GuestRegisterPromptViewHolder>(), View.OnClickListener {
    private val viewType = LayoutIds.item_guest_register_prompt
    override fun getLayout(): Int = viewType
    override fun hasSameContentAs(newItem: BindingItem<*>): Boolean = isSameAs(newItem)
    /**
     * Only one such row is expected; every instance compares as equal.
     */
    override fun isSameAs(newItem: BindingItem<*>): Boolean = newItem is GuestRegisterPromptAdapter
    override fun onClick(view: View) { clickAction.invoke() }
    override fun createViewHolder(view: View): GuestRegisterPromptViewHolder = GuestRegisterPromptViewHolder(view)

    override fun bind(viewHolder: GuestRegisterPromptViewHolder) {
        viewHolder.itemBinding.let { it.clickListener = this }
    }
}
