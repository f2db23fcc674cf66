package membership.ui

import adapter.BindingViewHolder
import android.view.View
import com.cyvator.databinding.ItemCreditBinding
import viewbinding.ViewHolderBindingDelegate

internal class CreditViewHolder(view: View) : BindingViewHolder(view) {
    /**
     * Binding for the credit row, taken from the item view.
     */
    val itemBinding: ItemCreditBinding by ViewHolderBindingDelegate<ItemCreditBinding>(view)
}
