package membership.ui

import android.view.View
import adapter.BindingViewHolder
import com.cyvator.databinding.ItemPriceTotalBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * Holder for the price total and terms row.
 */
class PriceTotalViewHolder(view: View): BindingViewHolder(view) {
    val itemBinding: ItemPriceTotalBinding by ViewHolderBindingDelegate(view)
}
