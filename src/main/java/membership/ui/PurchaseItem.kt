/*
 * Renders one owned purchase. The caption is the package name, and the title shows either an
 * unlimited label or the remaining credits. A price subtitle is added when the binding reports it
 * is expanded. The action button opens details for this purchase, and the more menu opens
 * membership management, both through callbacks the caller supplies.
 */
package membership.ui

import android.view.View
import app.insets.setupMoreMenu
import app.purchase.purchasePrice
import app.res.LayoutIds
import app.res.PluralIds
import app.res.ResourceIds2
import app.ui.adapter.BindingItem
import com.cyvator.api.entities.Purchase

/**
 * Simple purchase item
 */
internal class PurchaseItem(
    private val purchase: Purchase,
    private val displayDetailsAction: (Purchase) -> Unit,
    private val displayManageMembership: () -> Unit
) :
    BindingItem<PurchaseViewHolder>() {

    private val layoutRes = LayoutIds.item_purchase

    /**
     * Unique layout ID
     */
    override val layoutId: Int
        get() = layoutRes

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        // Relies on Purchase equality, so any difference in the purchase causes a rebind. A
        // non-PurchaseItem gives null and compares false.
        return (newItem as? PurchaseItem)?.purchase == purchase
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        // Identity is the purchase id, so an updated purchase with the same id is treated as the
        // same row.
        return newItem is PurchaseItem && newItem.purchase.id == purchase.id
    }

    override fun createViewHolder(view: View): PurchaseViewHolder {
        return PurchaseViewHolder(view)
    }

    private fun onDetailsClicked(view: View) {
        displayDetailsAction(purchase)
    }

    override fun bindViewHolder(viewHolder: PurchaseViewHolder) {
        viewHolder.itemBinding.apply {
            setCaption(purchase.purchasedPackage.name)
            setExpandedState(purchase.isRecurring)
            val resources = root.resources
            // The price subtitle is set only when the binding reports isExpanded after
            // setExpandedState.
            if (isExpanded) {
                setSubtitle(purchase.purchasePrice().resolveString(resources))
            }
            setTitle(when {
                purchase.purchasedPackage.unlimited -> resources.getString(ResourceIds2.unlimited_credits)
                else -> {
                    // The count picks the plural form and fills the placeholder. In English, 1
                    // selects the singular of slices_remaining and 3 selects the plural with 3
                    // inserted.
                    val creditRemaining = purchase.creditCountRemaining
                    resources.getQuantityString(
                        PluralIds.slices_remaining,
                        creditRemaining,
                        creditRemaining
                    )
                }
            })
            actionButton.setOnClickListener {
                onDetailsClicked(it)
            }
            moreButton.setupMoreMenu {
                displayManageMembership()
            }
        }
    }
}
