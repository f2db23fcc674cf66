/*
 * Wraps the action row and exposes its ActionRowBinding, taken through a delegate from the row
 * view, for PrimaryButtonItem to fill.
 */
package app.ui.home

import android.view.View
import app.ui.binding.ActionRowBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class PrimaryButtonViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: ActionRowBinding by ViewHolderBindingDelegate(view)
}
