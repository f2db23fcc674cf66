/*
 * Binds one studio to a filter row with a check state, an enabled state and a favorite icon
 * colored by the favorite and check flags. Taps on the row or checkbox both report the studio id,
 * while the icon reports the favorite state this item was built with. Rows match by studio id and
 * compare studio, favorite state, check and hideAction as content.
 */
package app.schedule.items

import android.view.View
import app.insets.getColorCompat
import app.res.ColorIds
import app.res.LayoutIds
import app.studio2.StudioFilterDto as Studio2
import com.cyvator.core.FavoriteState
import app.ui.adapter.BindingItem
import app.schedule.items.StudioFilterViewHolder as StudioViewHolder

class StudioItem(
        private val studio: Studio2,
        private val showCheck: Boolean,
        private val checkClickAction: (String) -> Unit,
        private val favoriteClickAction: (FavoriteState) -> Unit,
        private val itemFavoriteState: FavoriteState,
        private val hideAction: Boolean = false
) : BindingItem<StudioViewHolder>() {

    override val layoutId: Int = LayoutIds.item_studio_filter

    override fun areContentsTheSame(newItem: BindingItem<*>) =
            areItemsTheSame(newItem) &&
                    (newItem as StudioItem).let {
                        // Here the whole FavoriteState is compared with ==, not just isFavorite.
                        it.studio == studio &&
                                it.itemFavoriteState == itemFavoriteState &&
                                it.showCheck == showCheck &&
                                it.hideAction == hideAction
                    }

    override fun areItemsTheSame(newItem: BindingItem<*>) =
            newItem is StudioItem && studio.id == newItem.studio.id

    override fun createViewHolder(view: View) = StudioViewHolder(view)

    override fun bindViewHolder(viewHolder: StudioViewHolder) {
        viewHolder.itemBinding.apply {
            setTitle(studio.name)
            setSubtitle(studio.address)
            setChecked(showCheck)
            setEnabled(!hideAction)
            setUser(itemFavoriteState)

            checkBox.setOnClickListener {
                checkClickAction(studio.id)
            }

            root.setOnClickListener {
                checkClickAction(studio.id)
            }

            iconView.setOnClickListener {
                // The state passed is the one captured at construction, so the handler sees the
                // value from before any toggle.
                favoriteClickAction(itemFavoriteState)
            }

            // Favorite wins over check: favorite and checked gives favorite_selected, favorite
            // alone gives favorite, and any non-favorite studio gives not_favorite even when
            // checked.
            val colorId = when {
                itemFavoriteState.isFavorite && showCheck -> ColorIds.favorite_selected
                itemFavoriteState.isFavorite -> ColorIds.favorite
                else -> ColorIds.not_favorite
            }

            setPosition(root.context.getColorCompat(colorId))
        }
    }
}
