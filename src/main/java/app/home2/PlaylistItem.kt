/*
 * Binds a playlist button whose clicks pass playlistUrl to the handler, with the item itself
 * acting as the click listener.
 */
package app.home2

import android.view.View
import app.ui.adapter.BindingItem
import app.res.LayoutIds
import app.res.ResourceIds2

class PlaylistItem(
    private val title: String?,
    private val playlistUrl: String,
    private val handler: (url: String) -> Unit
) : BindingItem<PlaylistViewHolder>(), View.OnClickListener {

    override val layoutId = LayoutIds.item_spotify_playlist

    /**
     * Which view was clicked is ignored; every click hands the same URL to the handler.
     */
    override fun onClick(view: View?) = handler.invoke(playlistUrl)

    override fun bindViewHolder(viewHolder: PlaylistViewHolder) {
        viewHolder.itemBinding.apply {
            setOnClickListener(this@PlaylistItem)
            // A null title falls back to the default playlist title string.
            setLabel(title
                ?: viewHolder.itemView.context.getString(ResourceIds2.default_playlist_title))
        }
    }

    /**
     * Title and URL decide; the handler is not compared, so a new lambda with the same data counts
     * as unchanged.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem)
            && (newItem as? PlaylistItem)?.let { it.title == title && it.playlistUrl == playlistUrl }
        ?: false

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is PlaylistItem

    override fun createViewHolder(view: View): PlaylistViewHolder = PlaylistViewHolder(view)
}
