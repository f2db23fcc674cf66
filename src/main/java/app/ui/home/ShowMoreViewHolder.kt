/*
 * Wraps a selectable button row and exposes its SelectableButtonBinding, taken through a delegate
 * from the row view, for ToggleItem to set.
 */
package app.ui.home

import android.view.View
import app.ui.binding.SelectableButtonBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class ShowMoreViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: SelectableButtonBinding by ViewHolderBindingDelegate(view)
}
