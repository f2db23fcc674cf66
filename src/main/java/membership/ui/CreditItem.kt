/*
 * Shows one credit card row in a binding list, keyed by creditId, which is passed to the binding's
 * setSelectedIndex on bind.
 */
package membership.ui

import app.ui.adapter.BindingItem
import android.view.View
import com.cyvator.R

internal class CreditItem(
    private val creditId: Int
) : BindingItem<CreditViewHolder>() {
    override val layoutId = R.layout.item_credit

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is CreditItem && newItem.creditId == creditId
    }

    /**
     * Any two CreditItem instances count as having the same content, so only a different creditId,
     * seen through areItemsTheSame, tells them apart.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is CreditItem
    }

    override fun createViewHolder(view: View): CreditViewHolder {
        return CreditViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: CreditViewHolder) {
        viewHolder.itemBinding.run {
            setSelectedIndex(creditId)
        }
    }
}
