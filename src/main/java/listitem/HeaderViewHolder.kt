package listitem

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.ItemHeaderBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds one ItemHeaderBinding created through ViewHolderBindingDelegate from the item view.
 */
class HeaderViewHolder(view: View) : BindingViewHolder(view) {
    private val itemBinding: ItemHeaderBinding by ViewHolderBindingDelegate(view)

    fun binding() = itemBinding
}
