/*
 * Holds a bank-account row's view and exposes its ExpandableCardBinding through
 * ViewHolderBindingDelegate.
 */
package billing.ui

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.ExpandableCardBinding
import viewbinding.ViewHolderBindingDelegate

class BankAccountViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: ExpandableCardBinding by ViewHolderBindingDelegate(view)
}
