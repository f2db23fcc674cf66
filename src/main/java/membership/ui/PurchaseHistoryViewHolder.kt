/*
 * Holds a purchase history row view and exposes its DetailRowBinding2 through a delegate for
 * PurchaseHistoryItem.
 */
package membership.ui

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.DetailRowBinding2
import viewbinding.ViewHolderBindingDelegate

internal class PurchaseHistoryViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<DetailRowBinding2>(view)
}
