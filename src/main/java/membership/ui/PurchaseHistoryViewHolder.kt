package membership.ui

import adapter.BindingViewHolder
import android.view.View
import com.cyvator.databinding.ItemPurchaseHistoryBinding
import viewbinding.ViewHolderBindingDelegate

internal class PurchaseHistoryViewHolder(view: View) : BindingViewHolder(view) {
    /**
     * Binding for the purchase history row, taken from the item view.
     */
    val itemBinding by ViewHolderBindingDelegate<ItemPurchaseHistoryBinding>(view)
}
