/*
 * List item that shows a playlist title in the compact playlist layout and passes the playlist URL
 * to the handler when tapped. Binding registers the item itself as the click listener and uses a
 * string resource as the title when none is given.
 */
package app.ui.home

import android.view.View
import app.ui.adapter.BindingItem
import com.cyvator.R

class PlaylistLinkItem(
        private val title: String?,
        private val playlistUrl: String,
        private val handler: (String) -> Unit,
) : BindingItem<SpotifyPlaylistCompactViewHolder>(), View.OnClickListener {

    override val layoutId: Int = R.layout.item_spotify_playlist_compact

    /**
     * Any two playlist link items count as the same item whatever their URL, so diffing sees them
     * as one entry whose contents changed.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is PlaylistLinkItem
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem) && with(newItem as PlaylistLinkItem) { title == this@PlaylistLinkItem.title && playlistUrl == this@PlaylistLinkItem.playlistUrl }
    override fun onClick(v: View?) { handler(playlistUrl) }

    override fun createViewHolder(view: View): SpotifyPlaylistCompactViewHolder = SpotifyPlaylistCompactViewHolder(view)
    override fun bindViewHolder(viewHolder: SpotifyPlaylistCompactViewHolder) {
        viewHolder.itemBinding.setClickListener(this)
        viewHolder.itemBinding.setTitle(title ?: viewHolder.itemView.context.getString(R.string.public_playlist))
    }
}
