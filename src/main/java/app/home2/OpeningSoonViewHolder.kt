/*
 * Holds the opening-soon row view and exposes its TextPairBinding binding through a delegate.
 */
package app.home2

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.TextPairBinding
import viewbinding.ViewHolderBindingDelegate

class OpeningSoonViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<TextPairBinding>(view)
}
