package app.schedule.items

import android.view.View
import databinding.ItemStudioFilterBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the binding for the studio filter row layout.
 */
class StudioFilterViewHolder(view: View) : BindingViewHolder(view) {

    /**
     * Binding is resolved from the view through the delegate, not inflated here.
     */
    val itemBinding by ViewHolderBindingDelegate<ItemStudioFilterBinding>(view)
}
