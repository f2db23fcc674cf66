/*
 * Holds a purchase card view and exposes its PurchaseCardBinding through a view binding delegate.
 */
package membership.ui

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.PurchaseCardBinding
import viewbinding.ViewHolderBindingDelegate

internal class PurchaseViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<PurchaseCardBinding>(view)
}
