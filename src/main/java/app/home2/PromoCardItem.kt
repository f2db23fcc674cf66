/*
 * Binds a promo card's three texts, loads its image into iconView with Glide, and sends action
 * button taps to HomeView.showPromoCard.
 */
package app.home2

import android.view.View
import app.ui.adapter.BindingItem
import app.home3.HomeView
import app.res.LayoutIds
import com.bumptech.glide.Glide
import com.cyvator.api.entities.PromoCard

class PromoCardItem(private val promoCard: PromoCard, private val listener: HomeView) :
    BindingItem<PromoCardViewHolder2>() {

    override val layoutId = LayoutIds.item_home_video_promo

    override fun bindViewHolder(viewHolder: PromoCardViewHolder2) {
        viewHolder.itemBinding.apply {
            // The headline goes into the action field and the cta into the title field.
            setAction(promoCard.headline)
            setSubtitle(promoCard.description)
            setTitle(promoCard.cta)

            // Glide.with(view) ties the request to that view's lifecycle, and the image is
            // requested again on each bind.
            Glide.with(viewHolder.itemView).load(promoCard.imageUrl).into(iconView)

            actionButton.setOnClickListener { onPromoCardClick(this@PromoCardItem, it) }
        }
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        // Unlike the other items here, the listener is compared too, so a different HomeView
        // instance marks the content as changed.
        return newItem is PromoCardItem && newItem.promoCard == promoCard && newItem.listener == listener
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is PromoCardItem

    override fun createViewHolder(view: View): PromoCardViewHolder2 = PromoCardViewHolder2(view)

    companion object {
        private fun onPromoCardClick(item: PromoCardItem, view: View) {
            item.listener.showPromoCard(item.promoCard)
        }
    }
}
