/*
 * Renders one card or account payment row into a CardItemBinding held by PaymentViewHolder.
 * bindViewHolder sets expanded and the edit button's visibility from whether details and
 * onEditClick exist. With details present, it also fills type, title, subtitle, default check and
 * clickability. The item listens for its own action clicks and forwards them to onEditClick.
 * Diffing treats every PaymentItem as the same item and compares bottomMargin and details for
 * content.
 */
package billing.ui

import app.ui.adapter.BindingItem
import android.view.View
import app.res.LayoutIds
import app.res.ResourceIds2
import com.cyvator.core.billing.detail.entities.BillingDetails
import payment.cardtype.CardTypeMapper

internal class PaymentItem(
    private val details: BillingDetails?,
    private val bottomMargin: Int = ResourceIds2.payment_info_label,
    private val onEditClick: (() -> Unit)? = null,
    private val showDivider: Boolean = false
) :
    BindingItem<PaymentViewHolder>(), View.OnClickListener {

    override val layoutId: Int = LayoutIds.item_payment_info

    override fun createViewHolder(view: View) =
        PaymentViewHolder(view)

    override fun bindViewHolder(viewHolder: PaymentViewHolder) {
        viewHolder.itemBinding.apply {
            setExpanded(details != null)
            setVisible(onEditClick != null)
            setLabelRes(bottomMargin)

            details?.let { details ->
                val context = root.context
                // CardTypeMapper gives a string resource for the card type, and that string fills
                // the payment_method_type format.
                val cardTypeLabel = context.getString(CardTypeMapper.getCardTypeLabelRes(details.cardType))
                setDescription(context.getString(ResourceIds2.payment_method_type, cardTypeLabel))
                // If accountNumber is null or empty, the card number goes into the title and the
                // subtitle is the name, two tabs, then the formatted expiry. Otherwise the account
                // number fills the same card-number format and the subtitle is only the name.
                if (details.accountNumber.isNullOrEmpty()) {
                    setTitle(context.getString(ResourceIds2.payment_method_card_number, details.cardNumber))
                    setSubtitle("${details.name}\t\t${context.getString(ResourceIds2.payment_method_card_expiry, details.expiry)}")
                } else {
                    setTitle(context.getString(ResourceIds2.payment_method_card_number, details.accountNumber))
                    setSubtitle(details.name)
                }
                // A null isDefault hides the check mark.
                setCheckVisible(details.isDefault ?: false)
                setClickable(showDivider)
            }

            setActionListener(this@PaymentItem)
        }
    }


    override fun areContentsTheSame(newItem: BindingItem<*>) =
        newItem is PaymentItem && newItem.bottomMargin == bottomMargin && newItem.details == details

    override fun areItemsTheSame(newItem: BindingItem<*>) =
        newItem is PaymentItem

    override fun onClick(view: View) {
        onEditClick?.invoke()
    }
}
