package app.home2

import adapter.BindingViewHolder
import android.view.View
import databinding.ItemHomePromoCardBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * View holder for the home promo card, giving access to its generated binding.
 */
class PromoCardViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: ItemHomePromoCardBinding by ViewHolderBindingDelegate<ItemHomePromoCardBinding>(view)
}
