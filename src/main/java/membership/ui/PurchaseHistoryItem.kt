/*
 * Shows one past purchase as a detail row. The DTO is bound directly, its type becomes the label,
 * and its status picks an optional status text and the colour of the third text line.
 */
package membership.ui

import app.ui.adapter.BindingItem
import android.view.View
import app.booking.toLabel
import app.insets.getColorCompat
import app.media.ValidationMessage
import app.purchases.PurchaseHistoryDto
import app.purchases.PurchaseStatus
import com.cyvator.R

internal class PurchaseHistoryItem(
    private val data: PurchaseHistoryDto
) : BindingItem<PurchaseHistoryViewHolder>() {
    override val layoutId: Int = R.layout.item_purchase_history

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        // The type check in areContentsTheSame runs first, so the cast is reached only for a
        // PurchaseHistoryItem. Two rows match when their data objects are equal.
        return areContentsTheSame(newItem) && (newItem as PurchaseHistoryItem).data == data
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is PurchaseHistoryItem
    }

    override fun createViewHolder(view: View): PurchaseHistoryViewHolder {
        return PurchaseHistoryViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: PurchaseHistoryViewHolder) {
        viewHolder.itemBinding.run {
            setDetail(data)
            setLabel(data.type.toLabel(root.context))

            // Only user-cancelled, studio-cancelled and expired statuses produce a text, and any
            // other status passes null.
            setPrice(when (data.status) {
                PurchaseStatus.USER_CANCELLED -> ValidationMessage.Res(R.string.membership_purchase_history_user_cancelled_status)
                PurchaseStatus.STUDIO_CANCELLED -> ValidationMessage.Res(R.string.membership_purchase_history_studio_cancelled_status)
                PurchaseStatus.EXPIRED -> ValidationMessage.Res(R.string.purchase_expired_subtitle)
                else -> null
            })

            // Only EXPIRED switches the colour. Every other status sets the default colour, so a
            // reused row does not keep the expired tint.
            thirdText.setTextColor(
                thirdText.context.getColorCompat(
                    when (data.status) {
                        PurchaseStatus.EXPIRED -> R.color.textExpired
                        else -> R.color.textDefault
                    }
                )
            )
        }
    }
}
