package membership.ui

import adapter.BindingViewHolder
import android.view.View
import com.cyvator.databinding.ItemPurchaseBinding
import viewbinding.ViewHolderBindingDelegate

internal class PurchaseViewHolder(view: View) : BindingViewHolder(view) {
    /**
     * Binding for the purchase row, taken from the item view.
     */
    val itemBinding by ViewHolderBindingDelegate<ItemPurchaseBinding>(view)
}
