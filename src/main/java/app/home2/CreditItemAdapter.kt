/*
 * A clickable list row for one credit id. On bind the card shows the id as its count and takes
 * this item as its click listener, so a tap passes the id to clickAction.
 */
package app.home2

import app.ui.adapter.BindingItem
import android.view.View
import app.res.LayoutIds

class CreditItemAdapter(private val creditId: Int, private val clickAction: (Int) -> Unit) : BindingItem<ActiveCreditsViewHolder>(), View.OnClickListener {
    private val viewType = LayoutIds.item_home_active_credits
    override val layoutId: Int get() = viewType
    /**
     * The creditId is the only data here, so rows with the same id also have the same content.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem)
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is CreditItemAdapter && newItem.creditId == creditId
    override fun onClick(view: View) { clickAction(creditId) }
    override fun createViewHolder(view: View): ActiveCreditsViewHolder = ActiveCreditsViewHolder(view)

    override fun bindViewHolder(viewHolder: ActiveCreditsViewHolder) {
        viewHolder.itemBinding.let { binding ->
            binding.setCount(creditId)
            binding.setClickListener(this)
        }
    }
}
