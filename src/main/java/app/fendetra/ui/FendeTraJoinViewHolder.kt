package app.fendetra.ui

import adapter.BindingViewHolder
import android.view.View
import databinding.ItemClassPointsJoinBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * Binding is created lazily from the row view by the delegate.
 */
class FendeTraJoinViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: ItemClassPointsJoinBinding by ViewHolderBindingDelegate(view)
}
