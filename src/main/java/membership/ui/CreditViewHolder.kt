/*
 * Holds a view and exposes its CountCardBinding through a delegate, for CreditItem to fill.
 */
package membership.ui

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.CountCardBinding
import viewbinding.ViewHolderBindingDelegate

internal class CreditViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: CountCardBinding by ViewHolderBindingDelegate<CountCardBinding>(view)
}
