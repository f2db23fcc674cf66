package membership.ui

import adapter.BindingItem
import android.view.View
import com.cyvator.R

internal class CreditItem(
    private val creditId: Int
) : BindingItem<CreditViewHolder>() {
    override val layoutId = R.layout.item_credit

    /**
     * Rows count as the same item only when their credit ids match.
     */
    override fun isSameAs(newItem: BindingItem<*>): Boolean {
        return newItem is CreditItem && newItem.creditId == creditId
    }

    override fun hasSameContentAs(newItem: BindingItem<*>): Boolean {
        return newItem is CreditItem
    }

    override fun holder(view: View): CreditViewHolder {
        return CreditViewHolder(view)
    }

    override fun bind(viewHolder: CreditViewHolder) {
        viewHolder.itemBinding.run {
            // The credit id is used directly as the selected index.
            selectedIndex = creditId
        }
    }
}
