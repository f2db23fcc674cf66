package membership.ui

import android.view.View
import app.core.utils.logInfo
import app.purchase.formatPrice
import app.purchases.OfferDto
import app.res.LayoutIds
import app.ui.adapter.BindingItem
import com.cyvator.api.entities.Package

/**
 * Internal class for displaying membership packages in a list.  Does some pricing formatting.
 */
internal class PackageItem(
    private val membershipPackage: Package,
    private val billingCycle: OfferDto? = null,
    private val purchased: Boolean = false,
    private val buyVisible: Boolean = false,
    private val onBuyClick: (Package, OfferDto?, Boolean) -> Unit
) : BindingItem<PackageViewHolder>() {

    private val layoutRes = LayoutIds.item_package

    /**
     * Unique layout ID
     */
    override val layoutId: Int
        get() = layoutRes

    /**
     * Creates view holders for this item
     */
    override fun createViewHolder(view: View): PackageViewHolder {
        return PackageViewHolder(view)
    }

    /**
     * Binds view holders, sets click listeners etc.
     */
    override fun bindViewHolder(viewHolder: PackageViewHolder) {
        // Any exception while binding, including one from price formatting, is logged and the rest
        // of the binding is skipped, so the row may show partly filled views.
        try {
            viewHolder.itemBinding.apply {
                setSubtitle(membershipPackage.name)
                setTitle(membershipPackage.formatPrice().resolveString(root.resources))
                setEnabled(purchased)
                setVisible(buyVisible)
                // When the buy button is hidden no listeners are set, so a recycled holder keeps
                // whatever listeners a previous item attached.
                when (buyVisible) {
                    true -> {
                        // The button and the whole row share one callback, so both report the same
                        // package, billing cycle and purchased flag.
                        val onClick = {
                            onBuyClick.invoke(
                                membershipPackage,
                                billingCycle,
                                purchased
                            )
                        }

                        actionButton.setOnClickListener {
                            onClick()
                        }
                        root.setOnClickListener {
                            onClick()
                        }

                        // Once the membership package is purchased, the buy button can no longer be clicked.
                        actionButton.isClickable = !purchased
                    }

                    else -> {
                        // No click listeners are set when the buy button is hidden
                    }
                }
            }
        } catch (msg: Exception) {
            logInfo(
                "PackageAdapterItem",
                "Error getting formatted price msg=${msg.message}"
            )
        }
    }

    /**
     * Only the package and the purchased flag are compared; a change to billingCycle or buyVisible
     * alone does not trigger a rebind.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return (newItem as? PackageItem)?.let {
            it.membershipPackage == membershipPackage &&
                    it.purchased == purchased
        } ?: false
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        // Identity is the package id, so the same package with a new price is treated as one row
        // that changed.
        return (newItem as? PackageItem)?.membershipPackage?.id == membershipPackage.id
    }

    companion object;
}
