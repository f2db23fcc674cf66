/*
 * Wraps a playlist button view and exposes its ActionButtonBinding5 through the delegate, for
 * PlaylistItem.
 */
package app.home2

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.ActionButtonBinding5
import viewbinding.ViewHolderBindingDelegate

class PlaylistViewHolder(view: View) : BindingViewHolder(view) {

    private val bindingDelegate = ViewHolderBindingDelegate<ActionButtonBinding5>(view)

    val itemBinding by bindingDelegate
}
