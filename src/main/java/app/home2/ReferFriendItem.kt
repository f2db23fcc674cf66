package app.home2

import android.view.View
import app.adapter.BindingItem
import adapter.BindingViewHolder
import app.home3.HomeView
import app.res.LayoutIds
import app.ui.binding.CardBinding
import com.cyvator.api.entities.PromoOffer
import viewbinding.ViewHolderBindingDelegate

/**
 * Home list card for a refer-a-friend offer; the button passes the offer to the HomeView.
 */
class ReferFriendItem(private val offer: PromoOffer, private val listener: HomeView) :
    BindingItem<ReferFriendItem.ReferFriendViewHolder>() {

    override val layoutId = LayoutIds.item_refer_friend

    override fun bindViewHolder(viewHolder: ReferFriendViewHolder) {
        viewHolder.itemBinding.apply {
            // Missing headline or description shows as empty text, never null.
            subtitle = offer.headline ?: ""
            title = offer.description ?: ""
            actionButton.setOnClickListener { onReferClick(this@ReferFriendItem, it) }
        }
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = isSameItem(newItem)
            && (newItem as? ReferFriendItem)?.let { it.offer == offer } ?: false

    override fun isSameItem(newItem: BindingItem<*>): Boolean = newItem is ReferFriendItem

    override fun createViewHolder(view: View): ReferFriendViewHolder = ReferFriendViewHolder(view)

    /**
     * Nested holder, only used by this item, exposing the CardBinding.
     */
    class ReferFriendViewHolder(view: View) : BindingViewHolder(view) {

        private val bindingDelegate = ViewHolderBindingDelegate<CardBinding>(view)

        val itemBinding by bindingDelegate
    }

    companion object {
        private fun onReferClick(item: ReferFriendItem, view: View) {
            item.listener.showPromoOffer(item.offer)
        }
    }
}
