/*
 * Row holder exposing a CardActionsBinding for its view; PackageItem binds the package name, price
 * and buy actions through it.
 */
package membership.ui

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.CardActionsBinding
import viewbinding.ViewHolderBindingDelegate

class PackageViewHolder(view: View): BindingViewHolder(view) {
    val itemBinding: CardActionsBinding by ViewHolderBindingDelegate(view)
}
