/*
 * View holder for compact playlist rows, exposing the item view's clickable row binding through a
 * delegate.
 */
package app.ui.home

import android.view.View
import app.ui.binding.ClickableRowBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class SpotifyPlaylistCompactViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: ClickableRowBinding by ViewHolderBindingDelegate<ClickableRowBinding>(view)

}
