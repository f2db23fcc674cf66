package app.ui.home

import android.view.View
import com.cyvator.databinding.ItemAccountActionBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the view for one account action row built by ActionItem.
 */
class AccountActionViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: ItemAccountActionBinding by ViewHolderBindingDelegate<ItemAccountActionBinding>(view)

}
