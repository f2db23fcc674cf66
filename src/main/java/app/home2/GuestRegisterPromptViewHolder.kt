package app.home2

import adapter.BindingViewHolder
import android.view.View
import databinding.ItemGuestRegisterPromptBinding
import viewbinding.ViewHolderBindingDelegate

class GuestRegisterPromptViewHolder(view: View) : BindingViewHolder(view) {
    /**
     * The binding is resolved from this item view by the delegate, not inflated here.
     */
    val itemBinding by ViewHolderBindingDelegate<ItemGuestRegisterPromptBinding>(view)
}
