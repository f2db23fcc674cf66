/*
 * Holds an earn row's view and exposes its card binding through a property delegate.
 */
package app.fendetra.ui

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.CardItemBinding7
import viewbinding.ViewHolderBindingDelegate

class FendeTraEarnViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: CardItemBinding7 by ViewHolderBindingDelegate(view)
}
