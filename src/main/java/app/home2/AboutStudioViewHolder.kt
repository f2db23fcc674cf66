package app.home2

import adapter.BindingViewHolder
import android.view.View
import databinding.ItemHomeAboutStudioBinding
import viewbinding.ViewHolderBindingDelegate

class AboutStudioViewHolder(view: View) : BindingViewHolder(view) {
    /**
     * The binding is resolved from this item view by the delegate, not inflated here.
     */
    val itemBinding by ViewHolderBindingDelegate<ItemHomeAboutStudioBinding>(view)
}
