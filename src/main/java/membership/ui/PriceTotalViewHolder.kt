/*
 * Row holder exposing a SessionRowBinding for its view; TermsItem binds the total, the terms text
 * and the checkbox through it.
 */
package membership.ui

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.SessionRowBinding
import viewbinding.ViewHolderBindingDelegate

class PriceTotalViewHolder(view: View): BindingViewHolder(view) {
    val itemBinding: SessionRowBinding by ViewHolderBindingDelegate(view)
}
