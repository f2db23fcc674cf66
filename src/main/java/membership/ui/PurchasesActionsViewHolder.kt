/*
 * Holds the purchases action bar view and exposes its ButtonBarBinding2 through a delegate for
 * PurchasesActionsItem.
 */
package membership.ui

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.ButtonBarBinding2
import viewbinding.ViewHolderBindingDelegate

internal class PurchasesActionsViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<ButtonBarBinding2>(view)
}
