/*
 * Shows the button bar under the purchases list. The negative button is wired to the plans
 * callback and the positive button to the history callback, and showHistory is passed to
 * setEnabled.
 */
package membership.ui

import app.ui.adapter.BindingItem
import android.view.View
import com.cyvator.R

internal class PurchasesActionsItem(
    private val viewPlansAction: () -> Unit,
    private val historyAction: () -> Unit,
    private val showHistory: Boolean
) : BindingItem<PurchasesActionsViewHolder>() {
    override val layoutId: Int = R.layout.item_purchases_actions

    /**
     * Any two PurchasesActionsItem instances compare as the same item with the same content, so
     * the comparison treats them as one fixed row.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>) = areContentsTheSame(newItem)

    override fun areContentsTheSame(newItem: BindingItem<*>) = newItem is PurchasesActionsItem

    override fun createViewHolder(view: View): PurchasesActionsViewHolder {
        return PurchasesActionsViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: PurchasesActionsViewHolder) {
        viewHolder.itemBinding.run {
            setEnabled(showHistory)
            negativeButton.setOnClickListener { viewPlansAction.invoke() }
            positiveButton.setOnClickListener { historyAction.invoke() }
        }
    }
}
