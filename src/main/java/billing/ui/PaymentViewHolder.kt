/*
 * Holds a payment row's view and exposes its CardItemBinding through ViewHolderBindingDelegate.
 */
package billing.ui

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.CardItemBinding
import viewbinding.ViewHolderBindingDelegate

class PaymentViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: CardItemBinding by ViewHolderBindingDelegate(view)
}
