/*
 * Binds one offer card with its name, its resolved price and its tagline, and forwards button taps
 * to HomeView.showOffer.
 */
package app.home2

import android.view.View
import app.ui.adapter.BindingItem
import app.home3.HomeView
import app.purchase.resolvePrice
import app.purchases.OfferDto
import app.res.LayoutIds

class OfferItem(private val data: OfferDto, private val listener: HomeView) :
    BindingItem<OfferViewHolder>() {

    override val layoutId = LayoutIds.item_home_offer

    override fun bindViewHolder(viewHolder: OfferViewHolder) {
        viewHolder.itemBinding.apply {
            setThirdText(data.name)
            // The price text comes from the package info through resolvePrice with a null argument
            // and is resolved using the view's resources.
            setSecondText(data.packageInfo.resolvePrice(null).resolveString(root.resources))
            setFirstText(data.tagline)
            primaryButton.setOnClickListener { onOfferClick(this@OfferItem, it) }
        }
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        // A non-OfferItem never reaches the let because areItemsTheSame fails first; otherwise the
        // two OfferDto values are compared with equals.
        return areItemsTheSame(newItem) && (newItem as? OfferItem).let { it?.data == data }
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is OfferItem
    }

    override fun createViewHolder(view: View): OfferViewHolder {
        return OfferViewHolder(view)
    }

    companion object {
        /**
         * The clicked view is ignored; only the item's offer is passed on.
         */
        private fun onOfferClick(item: OfferItem, view: View?) {
            item.listener.showOffer(item.data)
        }
    }

}
