package app.fendetra.ui

import adapter.BindingViewHolder
import android.view.View
import databinding.ItemClassPointsEarnPointsBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * Binding is created lazily from the row view by the delegate.
 */
class FendeTraEarnViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: ItemClassPointsEarnPointsBinding by ViewHolderBindingDelegate(view)
}
