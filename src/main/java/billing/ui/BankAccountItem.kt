/*
 * Renders one bank-account billing row for a list adapter. bindViewHolder takes the nullable
 * details, the optional edit callback and the flags, and writes them into the
 * ExpandableCardBinding held by BankAccountViewHolder. It also registers the item as that
 * binding's click listener, so taps go to onEditClick. For diffing, any two BankAccountItems count
 * as the same item, and only bottomMargin and details are compared for content.
 */
package billing.ui

import app.ui.adapter.BindingItem
import android.view.View
import app.res.LayoutIds
import app.res.ResourceIds2
import com.cyvator.core.billing.detail.entities.BillingDetails

internal class BankAccountItem(
    private val details: BillingDetails?,
    private val bottomMargin: Int = ResourceIds2.bank_account_label,
    private val onEditClick: (() -> Unit)? = null,
    private val showDivider: Boolean = false
) :
    BindingItem<BankAccountViewHolder>(), View.OnClickListener {

    override val layoutId: Int = LayoutIds.item_banking_info

    override fun createViewHolder(view: View) =
        BankAccountViewHolder(view)

    override fun bindViewHolder(viewHolder: BankAccountViewHolder) {
        viewHolder.itemBinding.apply {
            // A null details marks the card unchecked and skips the let block below, so the label,
            // subtitle, title, expanded and enabled values are never set.
            setChecked(this@BankAccountItem.details != null)
            setVisible(this@BankAccountItem.onEditClick != null)
            setCount(bottomMargin)

            this@BankAccountItem.details?.let { details ->
                val context = root.context
                setLabel("Bank Account")
                setSubtitle(context.getString(ResourceIds2.ending_in, details.accountNumber))
                setTitle(details.name)
                // A null isDefault counts as not default.
                setExpanded(details.isDefault ?: false)
                setEnabled(showDivider)
            }

            // The listener is set even without a callback; onClick then does nothing.
            setClickListener(this@BankAccountItem)
        }
    }


    override fun areContentsTheSame(newItem: BindingItem<*>) =
        newItem is BankAccountItem && newItem.bottomMargin == bottomMargin && newItem.details == details

    /**
     * Type alone decides identity, so two bank-account rows in one list match each other.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>) =
        newItem is BankAccountItem

    override fun onClick(view: View) {
        onEditClick?.invoke()
    }
}
