/*
 * Shows one labelled price row. The title goes in the first label and the price string in the
 * second. List diffing matches rows by title and compares them by price.
 */
package membership.ui

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

internal class PriceSectionItem(
    private val title: String,
    private val price: String,
) :
    BindingItem<PriceSectionViewHolder>() {

    private val layoutRes = LayoutIds.item_price_section

    /**
     * Unique layout ID
     */
    override val layoutId: Int
        get() = layoutRes

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        // Only the price is compared. A non-PriceSectionItem gives null, which never equals the
        // String price, so the result is false.
        return (newItem as? PriceSectionItem)?.price == price
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        // Two sections with equal titles are treated as the same row, even if their prices differ.
        return (newItem as? PriceSectionItem)?.title == title
    }

    override fun createViewHolder(view: View): PriceSectionViewHolder {
        return PriceSectionViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: PriceSectionViewHolder) {
        viewHolder.itemBinding.setFirstText(title)
        viewHolder.itemBinding.setSecondText(price)
    }
}
