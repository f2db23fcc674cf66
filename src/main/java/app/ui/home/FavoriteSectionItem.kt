/*
 * Shows a section heading in the favorites list by writing its title string into the row's text
 * binding.
 */
package app.ui.home

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class FavoriteSectionItem(
    private val title: String,
) : BindingItem<FavoriteSectionViewHolder>() {

    /**
     * Two headings are the same row only with equal titles, and contents use the same check, so a
     * changed title replaces the row instead of updating it.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is FavoriteSectionItem && newItem.title == title

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
        areItemsTheSame(newItem)

    override val layoutId: Int
        get() = LayoutIds.item_manage_favorite_section

    override fun createViewHolder(view: View): FavoriteSectionViewHolder {
        return FavoriteSectionViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: FavoriteSectionViewHolder) {
        viewHolder.itemBinding.setText(title)
    }
}
