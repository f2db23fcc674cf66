/*
 * Wraps the session header row and exposes its ProgressStatusBinding, taken through a delegate
 * from the view, for SessionHeaderItem to fill.
 */
package app.ui.home

import android.view.View
import app.ui.binding.ProgressStatusBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class SessionHeaderViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: ProgressStatusBinding by ViewHolderBindingDelegate(view)
}
