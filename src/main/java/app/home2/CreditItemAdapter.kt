package app.home2

import adapter.BindingItem
import android.view.View
import app.res.LayoutIds

class CreditItemAdapter(private val creditId: Int, private val clickAction: (Int) -> Unit) : BindingItem<ActiveCreditsViewHolder>(), View.OnClickListener {
    private val viewType = LayoutIds.item_home_active_credits
    override fun getLayout(): Int = viewType
    override fun hasSameContentAs(newItem: BindingItem<*>): Boolean = isSameAs(newItem)
    /**
     * Identity depends on creditId, so rows with different ids are diffed as separate items.
     */
    override fun isSameAs(newItem: BindingItem<*>): Boolean = newItem is CreditItemAdapter && newItem.creditId == creditId
    /**
     * Passes this row's creditId to the callback; the clicked view is ignored.
     */
    override fun onClick(view: View) { clickAction(creditId) }
    override fun createViewHolder(view: View): ActiveCreditsViewHolder = ActiveCreditsViewHolder(view)

    override fun bind(viewHolder: ActiveCreditsViewHolder) {
        viewHolder.itemBinding.let { binding ->
            binding.count = creditId
            binding.clickListener = this
        }
    }
}
