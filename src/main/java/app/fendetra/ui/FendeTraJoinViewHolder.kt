/*
 * Holds a join card row's view and exposes its card binding through a property delegate.
 */
package app.fendetra.ui

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.CardBinding3
import viewbinding.ViewHolderBindingDelegate

class FendeTraJoinViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: CardBinding3 by ViewHolderBindingDelegate(view)
}
