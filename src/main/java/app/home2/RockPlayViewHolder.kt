package app.home2

import adapter.BindingViewHolder
import android.view.View
import databinding.ItemRockPlayBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * View holder for the promo item, giving access to its generated binding.
 */
class RockPlayViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: ItemRockPlayBinding by ViewHolderBindingDelegate<ItemRockPlayBinding>(view)
}
