package app.schedule.items

import android.view.View
import app.insets.LocationUtils
import app.res.ColorIds
import app.res.LayoutIds
import app.studio2.Studio2
import com.cyvator.core.FavoriteState
import recycler.BindingItem

/**
 * Studio row with a check state and a favourite icon. hideAction defaults to false, so the row
 * stays enabled.
 */
class StudioItem(
        private val studio: Studio2,
        private val showCheck: Boolean,
        private val checkClickAction: (String) -> Unit,
        private val favoriteClickAction: (FavoriteState) -> Unit,
        private val itemFavoriteState: FavoriteState,
        private val hideAction: Boolean = false
) : BindingItem<StudioViewHolder>() {

    override fun getViewType(): Int = LayoutIds.item_studio

    /**
     * The cast cannot fail because areItemsTheSame has already checked the type.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>) =
            areItemsTheSame(newItem) &&
                    (newItem as StudioItem).let {
                        it.studio == studio &&
                                it.itemFavoriteState == itemFavoriteState &&
                                it.showCheck == showCheck &&
                                it.hideAction == hideAction
                    }

    /**
     * Identity is the studio id, so favourite or check changes update the same row.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>) =
            newItem is StudioItem && studio.id == newItem.studio.id

    override fun createViewHolder(view: View) = StudioViewHolder(view)

    override fun bind(viewHolder: StudioViewHolder) {
        viewHolder.itemBinding.apply {
            title = studio.title
            subtitle = studio.displayName
            isChecked = showCheck
            isEnabled = !hideAction
            user = itemFavoriteState

            // The checkbox and the whole row both report the same studio id, so either tap toggles
            // the check.
            checkBox.setOnClickListener {
                checkClickAction(studio.id)
            }

            root.setOnClickListener {
                checkClickAction(studio.id)
            }

            // Passes the state this row was bound with, not a freshly read one.
            iconView.setOnClickListener {
                favoriteClickAction(itemFavoriteState)
            }

            // Order matters: favourite plus checked must come before plain favourite, or that
            // branch would never be reached.
            val colorId = when {
                itemFavoriteState.isFavorite && showCheck -> ColorIds.favorite_selected
                itemFavoriteState.isFavorite -> ColorIds.favorite
                else -> ColorIds.not_favorite
            }

            // The colour id is resolved to an actual colour through the row's context.
            position = LocationUtils.getColor(root.context, colorId)
        }
    }
}
