/*
 * Turns one favorite into a removable row. bindViewHolder writes the favorite's name as the title
 * and installs the item itself as the click listener, so a tap reaches onClick, which hands that
 * same favorite to removeAction.
 */
package app.ui.home

import android.view.View
import app.res.LayoutIds
import favorites.FavoriteItem as Favorite
import app.ui.adapter.BindingItem

class FavoriteItem(
    private val item: Favorite,
    private val removeAction: (Favorite) -> Unit
) : BindingItem<FavoriteViewHolder>(), View.OnClickListener {

    /**
     * Identity and contents both rest on equality of the wrapped favorite, so any change to it
     * reads as a different row.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is FavoriteItem && newItem.item == item

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
        areItemsTheSame(newItem)

    override val layoutId: Int
        get() = LayoutIds.item_manage_favorite

    override fun onClick(view: View) {
        removeAction(item)
    }

    override fun createViewHolder(view: View): FavoriteViewHolder {
        return FavoriteViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: FavoriteViewHolder) {
        val binding = viewHolder.itemBinding
        binding.setTitle(item.name)
        binding.setClickListener(this@FavoriteItem)
    }
}
