/*
 * Binds a refer-a-friend card from a PromoOffer, putting its headline and description into the
 * binding, and sends action button taps to HomeView.showPromoOffer. Its view holder is nested in
 * the item class and gets its CardButtonBinding2 from the same kind of delegate as the other
 * holders.
 */
package app.home2

import android.view.View
import app.ui.adapter.BindingItem
import adapter.BindingViewHolder
import app.home3.HomeView
import app.res.LayoutIds
import app.ui.binding.CardButtonBinding2
import com.cyvator.api.entities.PromoOffer
import viewbinding.ViewHolderBindingDelegate

class ReferFriendItem(private val offer: PromoOffer, private val listener: HomeView) :
    BindingItem<ReferFriendItem.ReferFriendViewHolder>() {

    override val layoutId = LayoutIds.item_refer_friend

    override fun bindViewHolder(viewHolder: ReferFriendViewHolder) {
        viewHolder.itemBinding.apply {
            // A null headline or description becomes empty text.
            setSubtitle(offer.headline ?: "")
            setTitle(offer.description ?: "")
            actionButton.setOnClickListener { onReferClick(this@ReferFriendItem, it) }
        }
    }

    /**
     * Only the offer is compared; the listener is not.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem)
            && (newItem as? ReferFriendItem)?.let { it.offer == offer } ?: false

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is ReferFriendItem

    override fun createViewHolder(view: View): ReferFriendViewHolder = ReferFriendViewHolder(view)

    /**
     * Exposes the CardButtonBinding2 that bindViewHolder fills.
     */
    class ReferFriendViewHolder(view: View) : BindingViewHolder(view) {

        private val bindingDelegate = ViewHolderBindingDelegate<CardButtonBinding2>(view)

        val itemBinding by bindingDelegate
    }

    companion object {
        /**
         * The clicked view is ignored; the item's offer is forwarded to the listener.
         */
        private fun onReferClick(item: ReferFriendItem, view: View) {
            item.listener.showPromoOffer(item.offer)
        }
    }
}
