package membership.ui

import android.view.View
import adapter.BindingViewHolder
import com.cyvator.databinding.ItemPriceSectionBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * Holder for a title and price row.
 */
class PriceSectionViewHolder(view: View): BindingViewHolder(view) {
    val itemBinding: ItemPriceSectionBinding by ViewHolderBindingDelegate(view)
}
