/*
 * Holds the find-studios row view and exposes its ClickableCardBinding2 binding through a
 * delegate.
 */
package app.home2

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.ClickableCardBinding2
import viewbinding.ViewHolderBindingDelegate

class FindStudiosViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<ClickableCardBinding2>(view)
}
